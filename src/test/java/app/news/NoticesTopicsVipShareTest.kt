/*
 * Exercises four screens reached from the main feed, the notice entry and the detail page, against
 * the shared backend. The notices test adds a comment as the app's user, then has a second user
 * created in the store reply to it and like it. It then opens the notice list through the main
 * screen's jump extra and follows the first notice to the news detail. The topic and hot news
 * tests compare the screens' rows with the same lists fetched straight from the API. The VIP test
 * checks that a failed purchase leaves a failure toast and closes the dialog. The share test
 * follows detail, then share screen, then the system chooser, to the sent link.
 */
package app.news

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.adapter.TopicViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.news.home.ForYouFragment
import app.news.home.NewsItemClickHandler
import app.pay.PayHelper
import backend.SharedBackend
import com.android.billingclient.api.v_2
import com.google.gson.JsonObject
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.TopictReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NoticeListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import ui.binding.FragmentRecyclerRefreshBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import zd.ApiServiceHolder
import testing.waitFor
import testing.forYouFragment
import testing.nextStarted
import testing.laidOut

/** The notice list, the topic and hot news screens, the VIP offer and sharing a news. */
@RunWith(RobolectricTestRunner::class)
class NoticesTopicsVipShareTest {

    /**
     * Runs once per class, so comments, replies and likes added by one test remain in the store
     * for the others.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            SharedBackend.start()
        }
    }

    /**
     * forYouFragment comes from the testing helpers. Waiting for a non-empty adapter ensures the
     * feed has loaded before callers read its rows or call the API.
     */
    private fun forYou(main: MainActivity): ForYouFragment {
        val fragment = forYouFragment(main)
        assertTrue(waitFor { (fragment.forYouNewsAdapter?.itemCount ?: 0) > 0 })
        return fragment
    }

    @Test
    fun aReplyAndALikeOnTheUsersCommentAreListedInNoticesAndOpenItsNews() {
        // The main screen and its loaded For You feed come before the direct API calls below.
        forYou(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val newsId = runBlocking { ApiServiceHolder.service.fetchHotNews(HotNewsReq("")) }.data!!.list!![0].newsId
        // Posts the comment through the app's API service. The result's comment, with its id, is
        // what the reply and like refer to.
        val comment = runBlocking {
            ApiServiceHolder.service.addComment(hashMapOf("news_id" to "$newsId", "content" to "Who fixed the lights?"))
        }.data!!.comment!!
        // Another reader replies to it, then likes it
        val store = SharedBackend.server().store()
        // Holds the store's monitor across creating the second user, the reply and the like.
        synchronized(store) {
            // A new device id makes enterInit return a token for a user other than the app's own.
            // That user is then looked up by the token for both actions.
            val token = store.enterInit(JsonObject().apply { addProperty("device_id", "other-reader") }, 0).get("token").asString
            store.reply(store.userByToken(token),
                JsonObject().apply {
                    addProperty("news_id", newsId); addProperty("comment_id", comment.id); addProperty("content", "The council did")
                })
            store.likeComment(store.userByToken(token), newsId, comment.id, false)
        }

        // The notice entry of the main screen (jump page 4) opens the notice list
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("jump_page", "4")).setup().get()
        val intent = nextStarted(main)!!
        assertEquals(NoticeListActivity::class.java.name, intent.component!!.className)
        val notices = Robolectric.buildActivity(NoticeListActivity::class.java, intent).setup().get()
        val list = (notices.binding as FragmentRecyclerRefreshBinding).list
        // More than one child means both the like row and the reply row are laid out.
        assertTrue(waitFor { list.laidOut().childCount > 1 })
        val first = list.getChildAt(0)
        // Newest first: the like, then the reply
        fun said(row: View) = row.findViewById<TextView>(2131363553).text.toString().replace(Regex("\\d+"), "N")
        assertEquals("Reader N\t liked your comment", said(first))
        assertEquals("Reader N\t replied to your comment", said(list.getChildAt(1)))

        first.findViewById<View>(2131363649).performClick()
        val detail = nextStarted(notices)!!
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        // A default of 0 makes a missing extra fail the comparison instead of throwing.
        assertEquals(newsId, detail.getLongExtra("intent_key_news_id", 0))
    }

    @Test
    fun theTopicAndHotNewsScreensListTheirNews() {
        val fragment = forYou(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Fetches the topic's news straight from the API, to compare with both the card and the
        // topic screen.
        val topicNews = runBlocking { ApiServiceHolder.service.fetchSpecialNewsSuspend(TopictReq(1, 20, System.currentTimeMillis())) }.data!!.list!!
        // The For You feed's topic card shows the topic's first news, and its tap opens the topic
        assertTrue(waitFor { fragment.forYouNewsAdapter!!.currentList.any { it is NewsModel.ForyouTopicItem } })
        val card = fragment.forYouNewsAdapter!!.currentList.indexOfFirst { it is NewsModel.ForyouTopicItem }
        // Laying out the list first makes the view holder at the card's position exist. The cast
        // fails if that row is not a topic card.
        val topicCard = fragment.binding!!.list.laidOut().findViewHolderForAdapterPosition(card) as TopicViewHolder
        // The text switcher's current view must show the title of the topic's first news.
        assertEquals(topicNews[0].title, (topicCard.binding.textSwitcher.currentView as TextView).text.toString())
        topicCard.itemView.performClick()
        val intent = nextStarted(fragment.requireActivity())!!
        assertEquals(TopicActivity::class.java.name, intent.component!!.className)
        val topic = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        fun topicShown() = topic.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        assertTrue(waitFor { topicShown().isNotEmpty() })
        // Compares the whole list in order, so the topic screen must show exactly the API's news,
        // with no extra pages.
        assertEquals(topicNews.map { it.newsId }, topicShown())

        val hotNews = runBlocking { ApiServiceHolder.service.fetchHotNews(HotNewsReq("")) }.data!!.list!!.map { it.newsId }
        val hot = Robolectric.buildActivity(HotNewsActivity::class.java).setup().get()
        // The hot screen uses TopNews rows, not the feed's CommonNewsItem rows.
        fun hotShown() = hot.adapter!!.currentList.filterIsInstance<TopNewsModel.TopNews>().map { it.news.newsId }
        assertTrue(waitFor { hotShown().isNotEmpty() })
        // The list loads its next page as it nears its end; the backend's first page heads it
        assertEquals(hotNews, hotShown().take(hotNews.size))
    }

    @Test
    fun theVipScreenOffersThePurchaseToAUserWhoBoughtNothing() {
        // The start (splash) stores the user and starts the pay side for it
        nextStarted(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // Polls until PayHelper reports it is initialized, since the VIP screen is only built
        // after that.
        assertTrue(waitFor { PayHelper.initialized })
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val list = vip.findViewById<RecyclerView>(R.id.list)
        assertTrue(waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        // The cancel action stays hidden for this user.
        assertEquals(View.GONE, vip.findViewById<View>(R.id.cancel_action).visibility)

        // A product's tap: the billing stand-in sells nothing, the purchase's failure closes the
        // progress dialog with the failure message, and the user stays without VIP
        list.laidOut().getChildAt(0).performClick()
        // Reads the latest toast's text, either from its message TextView or from the toast view
        // itself when that view is a TextView. It gives null when no toast has been shown.
        fun toast() = ShadowToast.getLatestToast()?.view?.let { it.findViewById<TextView>(android.R.id.message) ?: it as? TextView }?.text
        assertTrue(waitFor { toast() == vip.getString(R.string.App_Subscribe_Fail) })
        // The progress dialog must no longer be attached once the failure has been reported.
        assertFalse(vip.subscribeDialog!!.isAdded)
        assertFalse(v_2.i()!!.isVip())
    }

    @Test
    fun sharingFromTheDetailSendsTheNewsLink() {
        val fragment = forYou(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val news = fragment.forYouNewsAdapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>()[0].news
        // Calls the click handler directly with a throwaway View and position 0, which starts the
        // detail screen for this news.
        NewsItemClickHandler(fragment).invoke(View(fragment.requireContext()), news, 0)
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, nextStarted(fragment.requireActivity())!!).setup().get()
        // Waits until the like and share view is bound to the same news, so the share button acts
        // on it.
        assertTrue(waitFor { detail.binding.likeShareView.news?.newsId == news.newsId })

        detail.binding.likeShareView.detailBinding!!.actionShare.performClick()
        val intent = nextStarted(detail)!!
        assertEquals(ShareAppActivity::class.java.name, intent.component!!.className)
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, intent).setup().get()
        assertTrue(waitFor { share.supportFragmentManager.fragments.isNotEmpty() })
        share.supportFragmentManager.fragments[0].requireView().findViewById<View>(2131362441).performClick() // More
        val chooser = nextStarted(share)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must contain the article path for this news id, followed by a query
        // string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/article/${news.newsId}?"))
    }
}
