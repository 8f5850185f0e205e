/*
 * Seeks the fragment's player when the user releases the seek bar, treating progress as seconds.
 */
package newsdetail

import android.widget.SeekBar

class ProgressSeekListener(private val playerView: NewsContentFragment) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar ?: return
        // Progress 95 seeks to 95000 ms, which matches the seconds-based max set by
        // PlayerStateListener.
        playerView.player?.seekTo(1000 * seekBar.progress.toLong())
    }

}
