/*
 * A function object that takes an Int and does nothing when invoked.
 */
package com.telrenia.android.localnews.ui.news.detail

object UnitIntLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
