/*
 * On any error, posts null to the view model's versionData.
 */
package ui.home

class PostNullOnError(private val viewModel: NewsViewModel) : (Throwable)-> Unit {
    override fun invoke(error: Throwable) {
        viewModel.versionData.postValue(null)
    }
}
