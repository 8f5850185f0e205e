/*
 * Asks the view model for followed news on the fragment's current page.
 */
package follow

internal class FollowLoadAction(private val fragment: FollowFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.loadFollowNews(fragment.page)
        return
    }
}
