/*
 * Drives NewsContentFragment's audio UI from ExoPlayer callbacks. On the first ready state it
 * shows the animation, formats the duration and sizes the seek bar in seconds. It also attaches
 * ProgressSeekListener and starts playback if the fragment is resumed. On each play or pause
 * change it swaps the Lottie animation and the static icon. When playing starts it reschedules the
 * fragment's runnable one second later through the fragment's handler.
 */
package newsdetail

import android.view.View
import com.google.android.exoplayer2.Player
import com.telrenia.android.localnews.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class PlayerStateListener(private val owner: NewsContentFragment) : Player.Listener {

    private var prepared = false

    override fun onPlaybackStateChanged(state: Int) {
        // Only the first STATE_READY sets up the controls, and only when both voiceBinding and player exist.
        if (state != Player.STATE_READY || prepared) return

        val voice = owner.voiceBinding ?: return
        val player = owner.player ?: return
        prepared = true

        owner.binding?.lottieAnimation?.visibility = View.VISIBLE
        owner.binding?.lottieAnimation?.playAnimation()

        val duration = player.duration
        // Duration is in milliseconds; 95000 ms formats as "01:35" (in UTC, so a zone half an hour
        // off adds no 30 minutes).
        val date = Date(duration)
        val format = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        owner.durationText = format.format(date)

        // The seek bar counts whole seconds, and integer division drops the remainder: 95900 ms
        // gives a max of 95. ProgressSeekListener multiplies progress back by 1000.
        voice.seekBar.max = (player.duration / 1000).toInt()


        // The label starts with zero elapsed time, for example "00:00/01:35".
        voice.label.text = "00:00/" + owner.durationText

        voice.seekBar.setOnSeekBarChangeListener(ProgressSeekListener(owner))

        // A fragment that is not resumed is prepared but stays silent until something else starts
        // playback.
        if (owner.isResumed) {
            player.play()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            owner.binding?.lottieAnimation?.visibility = View.VISIBLE
            owner.binding?.iconImage?.visibility = View.GONE
            owner.voiceBinding?.icon?.setImageResource(R.drawable.ic_voice_playing)
            // Removing before posting keeps at most one pending runnable, so repeated play
            // callbacks do not stack updates.
            owner.handler.removeCallbacks(owner.runnable)
            owner.handler.postDelayed(owner.runnable, 1_000)
        } else {
            owner.binding?.lottieAnimation?.visibility = View.GONE
            owner.binding?.iconImage?.visibility = View.VISIBLE
            owner.voiceBinding?.icon?.setImageResource(R.drawable.ic_voice_idle)
        }
    }
}
