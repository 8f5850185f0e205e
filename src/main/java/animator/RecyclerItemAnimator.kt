/*
 * Collects RecyclerView's add, remove, move and change requests in four queues, then starts them
 * all together in runPendingAnimations. Each animate call first ends any animation already on the
 * holder, then sets the view's starting offset or alpha, so the animation only has to run back to
 * rest. Once started, a holder leaves its queue for one of AnimatorHost's pending lists.
 * endAnimation and endAnimations clear both stages, and isRunning checks both.
 */
package animator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.anim.AddAnimatorListener
import app.recycler.anim.AnimatorHost
import app.recycler.anim.ChangeNewAnimatorListener
import app.recycler.anim.ChangeOldAnimatorListener
import app.recycler.anim.MoveAnimatorListener
import app.recycler.anim.RemoveAnimatorListener

/**
 * Item animator of the expandable media list (DiscoveryFragment): rows added when a group opens
 * slide down into place, removed rows fade out, moved rows slide, and changed rows cross-fade.
 * Running animations are tracked in AnimatorHost's lists, which the listeners of
 * app.recycler.anim empty as each one ends. animateChanges turns the cross-fade on or off;
 * every duration is divided by speed.
 */
class RecyclerItemAnimator(
    private val recyclerView: RecyclerView,
    animateChanges: Boolean,
    speed: Int
) : AnimatorHost() {

    private class MoveInfo(val holder: RecyclerView.ViewHolder, val deltaX: Int, val deltaY: Int)

    /**
     * Requests wait here between their animate call and runPendingAnimations; endAnimation can
     * still drop them before they start.
     */
    private val toAdd = ArrayList<RecyclerView.ViewHolder>()
    private val toRemove = ArrayList<RecyclerView.ViewHolder>()
    private val toMove = ArrayList<MoveInfo>()
    private val toChange = ArrayList<ChangeInfo>()

    init {
        supportsChangeAnimations = animateChanges
        /**
         * This is integer division: at speed 2 a 250 ms move becomes 125 ms. A speed of 0 or 1
         * leaves the durations as they are.
         */
        if (speed > 1) {
            addDuration /= speed
            removeDuration /= speed
            moveDuration /= speed
            changeDuration /= speed
        }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        toRemove.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        // The row starts one full height above its slot, so animating translationY to 0 reads as a
        // slide down.
        holder.itemView.translationY = -holder.itemView.height.toFloat()
        toAdd.add(holder)
        return true
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int
    ): Boolean {
        val view = holder.itemView
        // The translation is read before endAnimation, which can reset it, so a row caught
        // mid-move starts from where it is drawn. For example, fromY 100 with translationY 20 and
        // toY 300 gives startY 120 and deltaY 180. The view is then shifted to -180 so it appears
        // unmoved before sliding.
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + view.translationY.toInt()
        endAnimation(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        // With nothing to animate, the move is reported finished now, and false tells RecyclerView
        // this request needs no pending run.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        if (deltaX != 0) view.translationX = -deltaX.toFloat()
        if (deltaY != 0) view.translationY = -deltaY.toFloat()
        toMove.add(MoveInfo(holder, deltaX, deltaY))
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
        fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int
    ): Boolean {
        // A change that keeps its holder is animated as a plain move.
        if (oldHolder === newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop)
        }
        endAnimation(oldHolder)
        endAnimation(newHolder)
        // The new row starts invisible and fades in while the old one fades out.
        newHolder.itemView.alpha = 0F
        toChange.add(ChangeInfo(oldHolder, newHolder))
        return true
    }

    override fun runPendingAnimations() {
        // All four kinds start at once with no delay between them.
        for (holder in toRemove) {
            val view = holder.itemView
            val viewAnimator = view.animate()
            // RemoveAnimatorListener takes the holder out of pendingAdditions when it ends.
            pendingAdditions.add(holder)
            viewAnimator.setDuration(removeDuration).alpha(0F)
                .setListener(RemoveAnimatorListener(this, holder, viewAnimator, view)).start()
        }
        // Each queue is cleared once its animations start; from then on the pending lists track
        // them.
        toRemove.clear()
        for (move in toMove) {
            val view = move.holder.itemView
            val viewAnimator = view.animate()
            pendingMoves.add(move.holder)
            viewAnimator.translationX(0F).translationY(0F).setDuration(moveDuration)
                .setListener(MoveAnimatorListener(this, move.holder, move.deltaX, view, move.deltaY, viewAnimator))
                .start()
        }
        toMove.clear()
        for (change in toChange) {
            val oldView = change.oldHolder.itemView
            val oldAnimator = oldView.animate()
            pendingChanges.add(change.oldHolder)
            oldAnimator.setDuration(changeDuration).alpha(0F)
                .setListener(ChangeOldAnimatorListener(this, change, oldAnimator, oldView)).start()
            val newView = change.newHolder.itemView
            val newAnimator = newView.animate()
            pendingChanges.add(change.newHolder)
            newAnimator.setDuration(changeDuration).alpha(1F)
                .setListener(ChangeNewAnimatorListener(this, change, newAnimator, newView)).start()
        }
        toChange.clear()
        for (holder in toAdd) {
            val view = holder.itemView
            val viewAnimator = view.animate()
            pendingAdditions.add(holder)
            viewAnimator.translationY(0F).setDuration(addDuration)
                .setListener(AddAnimatorListener(this, holder, view, viewAnimator)).start()
        }
        toAdd.clear()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        view.animate().cancel()
        // A request still queued never started, so its view is put back to rest and reported
        // finished here.
        if (toRemove.remove(item)) {
            resetView(view)
            dispatchRemoveFinished(item)
        }
        if (toAdd.remove(item)) {
            resetView(view)
            dispatchAddFinished(item)
        }
        toMove.firstOrNull { it.holder === item }?.let {
            toMove.remove(it)
            resetView(view)
            dispatchMoveFinished(item)
        }
        // filter returns a new list, so toChange can be edited inside forEach. Either holder of a
        // change ends the whole pair, with the old holder reported as the old item.
        toChange.filter { it.oldHolder === item || it.newHolder === item }.forEach {
            toChange.remove(it)
            resetView(it.oldHolder.itemView)
            resetView(it.newHolder.itemView)
            dispatchChangeFinished(it.oldHolder, true)
            dispatchChangeFinished(it.newHolder, false)
        }
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        // Copies are iterated because endAnimation removes from these lists. A change is ended
        // through its old holder, which ends its new holder too.
        for (holder in ArrayList(toRemove)) endAnimation(holder)
        for (holder in ArrayList(toAdd)) endAnimation(holder)
        for (move in ArrayList(toMove)) endAnimation(move.holder)
        for (change in ArrayList(toChange)) endAnimation(change.oldHolder)
        // Cancelling a running animation lets its listener release the holder.
        for (holder in ArrayList(pendingAdditions)) holder.itemView.animate().cancel()
        for (holder in ArrayList(pendingMoves)) holder.itemView.animate().cancel()
        for (holder in ArrayList(pendingChanges)) holder.itemView.animate().cancel()
        dispatchFinishedWhenDone()
    }

    /**
     * True while any request is queued or any animation is still in a pending list.
     */
    override fun isRunning(): Boolean =
        toRemove.isNotEmpty() || toAdd.isNotEmpty() || toMove.isNotEmpty() || toChange.isNotEmpty() ||
            pendingAdditions.isNotEmpty() || pendingMoves.isNotEmpty() || pendingChanges.isNotEmpty()

    /**
     * Undoes every starting state the animate calls set: alpha and both translations.
     */
    private fun resetView(view: View) {
        view.alpha = 1F
        view.translationX = 0F
        view.translationY = 0F
    }
}
