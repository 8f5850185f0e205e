/*
 * A LinearLayoutManager that drops IndexOutOfBoundsException thrown while laying out children and
 * turns off predictive item animations.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: Prevent IndexOutOfBoundsException
 */
class LinearLayoutManagerWrapper: LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * When super throws, the exception is discarded and that layout pass ends wherever super
     * stopped.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {

        }
    }

    /**
     * Returning false makes RecyclerView skip the pre-layout pass that predictive animations need.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
