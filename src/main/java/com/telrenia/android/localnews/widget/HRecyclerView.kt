package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The horizontal list of the horizontal_list layout (HorizontalListBinding.list); the holder that
 * uses it sets a horizontal LinearLayoutManager and its adapter.
 */
class HRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
