package ui.home

import com.telrenia.android.localnews.network.rsp.VersionResp

class PostVersionContinuation(private val viewModel: NewsViewModel) : suspend (VersionResp) -> Unit {
    override suspend fun invoke(p1: VersionResp) {
        // postValue lets this run off the main thread.
        viewModel.versionData.postValue(p1)
    }
}
