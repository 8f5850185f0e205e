package app.recycler.anim

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Item animator whose running add, change and move animations are tracked in the pending lists;
 * the animator listeners of this package take each holder out of its list when its animation
 * ends and then call dispatchFinishedWhenDone.
 */
abstract class AnimatorHost : SimpleItemAnimator() {

    val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    val pendingChanges = ArrayList<RecyclerView.ViewHolder>()
    val pendingMoves = ArrayList<RecyclerView.ViewHolder>()

    /**
     * Tells RecyclerView that all animations are over once none is running any more.
     */
    fun dispatchFinishedWhenDone() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * The two holders of one change: the old one fades out while the new one fades in.
     */
    class ChangeInfo(val oldHolder: RecyclerView.ViewHolder, val newHolder: RecyclerView.ViewHolder)
}
