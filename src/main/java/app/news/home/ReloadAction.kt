/*
 * Reloads the headline news for the fragment's current page index.
 */
package app.news.home

class ReloadAction(
    private val fragment: HeadlinesFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadHeadLinesNews(fragment.pageIndex)
    }

}
