/*
 * Wraps the view model's topic news load as a suspend callable.
 */
package newsdetail

class GetTopicContinuation(
    private val viewModel: NewsDetailViewModel
) {
    suspend operator fun invoke() = viewModel.loadTopicNews()
}
