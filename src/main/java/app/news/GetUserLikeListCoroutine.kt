/*
 * Loads one page of the user's liked content and posts it to likeListLiveData as a pair of
 * nextPage and list. A request error, a missing body, a nonzero code or missing data all post -1
 * with an empty list, so observers treat -1 as failure.
 */
package app.news

import zd.ApiServiceHolder

suspend fun getUserLikeList(myContentLikeViewModel: MyContentLikeViewModel, page: Int) {
    val info = HashMap<String, String>()
    info["page_no"] = page.toString()

    val result = ApiServiceHolder.fetchWithDefaults {
        fetchUserLikeList(info)
    }
    val rsp = result.data
    if (result.error != null || rsp == null) {
        myContentLikeViewModel.likeListLiveData.postValue(Pair(-1, emptyList()))
        return
    }

    val data = rsp.data
    if (rsp.code != 0 || data == null) {
        myContentLikeViewModel.likeListLiveData.postValue(Pair(-1, emptyList()))
        return
    }

    // A null list becomes an empty list.
    myContentLikeViewModel.likeListLiveData.postValue(
        Pair(data.nextPage, data.list ?: emptyList())
    )
}
