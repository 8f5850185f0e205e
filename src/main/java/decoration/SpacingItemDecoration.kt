package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item spacing for a list or a grid.
 * mode 1 (list): each item but the last gets dividerHeight pixels below it, drawn as a line of
 * dividerColor from insetStart to insetEnd of the list's width (a color of 0 leaves only the gap).
 * mode 2 (grid): cells are kept spacing pixels apart across and down; nothing is drawn.
 */
class SpacingItemDecoration(
    context: Context,
    private val dividerHeight: Int,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {
    var mode = 1
    var spacing = 0
    var insetStart = 0
    var insetEnd = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (mode == 2) {
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val column = position % spanCount
            // Each cell takes its share of the gaps on either side, so all cells stay equal width.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        } else {
            val itemCount = parent.adapter?.itemCount ?: 0
            if (position < itemCount - 1) {
                outRect.bottom = dividerHeight
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (mode == 2 || paint.color == 0) return
        val left = parent.paddingLeft + insetStart
        val right = parent.width - parent.paddingRight - insetEnd
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + dividerHeight).toFloat(), paint)
        }
    }
}
