package newsdetail

/**
 * Runs once the recommend ad of the web detail page has loaded: the recommendation rows around it
 * show their divider lines, as on the paragraph detail page.
 */
class RecommendAdVisibleCallback(private val fragment: NewsContentWebFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter?.showRecommendLines()
    }
}
