/*
 * Wraps a fixed parameter map as a function that, given an ApiService, returns its
 * fetchCommentList flow, so the request can be built before a service is available.
 */
package app.reply

import zd.ApiService
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.flow.Flow

class CommentRequestLambda(private val params: HashMap<String, String>) : (ApiService) -> Flow<BaseResponse<PageResponse<Comment>>> {
    override fun invoke(api: ApiService): Flow<BaseResponse<PageResponse<Comment>>> {
        return api.fetchCommentList(params)
    }
}
