/*
 * Fetches one page of the user's comments and posts the result to userComments as a pair of next
 * page and list. It posts -1 with an empty list for a null body, an error, a nonzero code or
 * missing data.
 */
package app.news

import zd.ApiServiceHolder
import java.util.HashMap

class UserCommentListLoader(
    val viewModel: MyContentCommentViewModel,
    val page: Int,
) {
    suspend operator fun invoke() {
        val map = HashMap<String, String>()
        map["page_no"] = page.toString()
        val result = ApiServiceHolder.fetchWithDefaults {
            fetchUserCommentList(map)
        }
        when (val temp = result.data) {
            null -> viewModel.userComments.postValue(Pair(-1, emptyList()))
            else -> {
                if (result.error != null) {
                    viewModel.userComments.postValue(Pair(-1, emptyList()))
                } else {
                    if (temp.code == 0 && temp.data != null) {
                        // A code 0 response with nextPage 3 and a null list posts Pair(3,
                        // emptyList()).
                        viewModel.userComments.postValue(
                            Pair(
                                temp.data!!.nextPage, temp.data!!.list ?: emptyList()
                            )
                        )
                    } else {
                        viewModel.userComments.postValue(Pair(-1, emptyList()))
                    }
                }
            }
        }
    }
}
