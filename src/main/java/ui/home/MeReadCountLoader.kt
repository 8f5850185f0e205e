/*
 * Collects the DAO's news count flow and posts each value to pageNumber, suspending while the flow
 * keeps emitting.
 */
package ui.home


class MeReadCountLoader(
    private val viewModel: NewsCacheViewModel
) {
    suspend fun load() {
        val countFlow = viewModel.newsDb.newsDao().getNewsCountFlow()
        countFlow.collect { count ->
            viewModel.pageNumber.postValue(count)
        }
    }
}
