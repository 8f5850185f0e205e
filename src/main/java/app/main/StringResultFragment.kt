package app.main

/**
 * A String-typed BaseValueHolder that adds no members of its own.
 */
class StringResultFragment: com.telrenia.android.localnews.ui.widget.BaseValueHolder<String>()
