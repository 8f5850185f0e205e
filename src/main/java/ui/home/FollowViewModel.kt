/*
 * Sends follow or unfollow requests for a media source on the IO dispatcher and applies each
 * response locally. markMediaFollow picks the request from the current followState and hands the
 * response to collectFollow with the new state, 1 for follow and 0 for unfollow. collectFollow
 * updates the follow count, the stored follow state, followStatus and the event bus, in that
 * order. It then calls onEventFollowEvent, which reports the media name only after a follow.
 */
package ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import zd.ApiServiceHolder
import app.news.db.DbNewsRepository
import com.android.billingclient.api.v_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class FollowViewModel : ViewModel() {
    val repository = DbNewsRepository(
        NewsDb.getInstance(
            NewsApplication.appHelper.getContext()
        )
    )
    val followStatus = MutableLiveData<Boolean>()

    suspend fun onEventFollowEvent(
        followState: Int,
        newsMedia: Int
    ) {
        // Unfollows (state 0) stop here, so only follows are reported as a media source event.
        if (followState != 1) {
            return
        }
        val mediaInfo = repository.getMediaInfo(newsMedia)
        // A media id with no stored info sends no event.
        if (mediaInfo != null) {
            MediaSourceEvent.onMediaSourceEvent(listOf(mediaInfo.mediaName))
        }
    }

    fun markMediaFollow(mediaId: Int, followState: Int, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A media that is not followed yet gets followed, otherwise unfollowed
            if (followState == 0) {
                ApiServiceHolder.collectRequest(
                    ApiServiceHolder.requestFlow {
                        followMedia(FollowMediaReq(mediaId))
                    }
                ) {
                    // The state passed on is the opposite of followState, e.g. followState 0 sends
                    // a follow request and stores 1.
                    collectFollow(it, mediaId, 1, type)
                }
            } else {
                ApiServiceHolder.collectRequest(
                    ApiServiceHolder.requestFlow {
                        unfollowMedia(FollowMediaReq(mediaId))
                    }
                ) {
                    collectFollow(it, mediaId, 0, type)
                }
            }
        }
    }

    private suspend fun collectFollow(
        rspData: FollowMediaResp,
        mediaId: Int,
        follow: Int,
        type: Int
    ) {
        val followCount = rspData.followCount
        val curUser = v_2.k()
        if (curUser != null) {
            curUser.followCount = followCount
            v_2.r(curUser)
        }
        // Runs before the posts below, so the stored state is already written when followStatus
        // and the event go out.
        repository.markMediaFollowState(
            mediaId,
            follow
        )
        followStatus.postValue(true)
        // follow == 1 turns the numeric state into the event's boolean, e.g. 0 becomes false.
        val eventFollowEvent =
            FollowEvent(mediaId, follow == 1, type)
        EventBusHolder.get().post(
            FollowEvent::class.java.name,
            eventFollowEvent
        )
        // Called last, after the bus event, and only a follow value of 1 gets past its first
        // check.
        onEventFollowEvent(follow, mediaId)
    }
}
