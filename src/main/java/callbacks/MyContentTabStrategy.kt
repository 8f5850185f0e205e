package callbacks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent

/**
 * Callbacks of a screen that owns it. For MyContentActivity it titles the two tabs (the user's
 * comments, then their likes). For a news screen it takes the typeface dialog's result: a new font
 * is announced with NewsFontChangeEvent and the result is cleared so it is not delivered again.
 */
class MyContentTabStrategy(private val owner: AppCompatActivity) :
    TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = owner.getString(if (position == 0) R.string.home_news_comments else R.string.home_news_likes)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "typeface_font_request_key") {
            EventBusHolder.get().post(NewsFontChangeEvent::class.java.name, NewsFontChangeEvent())
            owner.supportFragmentManager.clearFragmentResult("typeface_font_request_key")
        }
    }
}
