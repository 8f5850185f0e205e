/*
 * Success callback that posts the received VersionResp to the view model's versionData.
 */
package ui.home

import com.telrenia.android.localnews.network.rsp.VersionResp

class PostVersionContinuation(private val viewModel: NewsViewModel) : suspend (VersionResp) -> Unit {
    override suspend fun invoke(version: VersionResp) {
        viewModel.versionData.postValue(version)
    }
}
