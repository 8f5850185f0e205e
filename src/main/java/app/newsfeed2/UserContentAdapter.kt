/*
 * Lists comment notices: each UserContent becomes a row with the commenter's avatar, a "commented"
 * line containing the name, a formatted time, the news image and title, and the comment text. Taps
 * on the whole row report ContentType.CONTENT and taps on the divider view report
 * ContentType.NEWS. Both go through the listener given at construction, which each holder carries.
 * Callers fill userContents directly and must notify the adapter after changing it.
 */
package app.newsfeed2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UserContent
import ui.binding.ActionRowBinding
import app.startup.ImageLoader
import app.news.util.setThrottledClickListener

class UserContentAdapter(onItemClickListener: (View, UserContent, UserContentAdapter.ContentType) -> Unit) :
    RecyclerView.Adapter<UserContentAdapter.UserContentViewHolder>() {

    val onItemClickListener: (View, UserContent, ContentType) -> Unit
    /**
     * Exposed as a plain field so callers can fill it directly; the adapter reads it on every
     * count and bind.
     */
    @JvmField
    val userContents: ArrayList<UserContent> = ArrayList()

    init {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): UserContentViewHolder {
        return UserContentViewHolder(
            ActionRowBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
            onItemClickListener
        )
    }

    override fun onBindViewHolder(userContentViewHolder: UserContentViewHolder, i: Int) {
        val userContent: UserContent = userContents[i]
        val context: Context = userContentViewHolder.binding.root.context
        // An empty head URL shows the default avatar instead of starting a load, which also
        // replaces any image left from a recycled row.
        if (userContent.userHeadUrl.isEmpty()) {
            userContentViewHolder.binding.leftImage
                .setImageResource(R.drawable.ic_notice_avatar_default)
        } else {
            ImageLoader.with(userContentViewHolder.binding.leftImage)
                .load(userContent.userHeadUrl).into(userContentViewHolder.binding.leftImage)
        }
        // The listeners are recreated on every bind, so they capture the current row's item and
        // not one from an earlier binding of this holder.
        userContentViewHolder.binding.root.setThrottledClickListener { v ->
            userContentViewHolder.onClickListener.invoke(
                v, userContent, ContentType.CONTENT
            )
        }
        userContentViewHolder.binding.dividerView
            .setThrottledClickListener { v ->
                userContentViewHolder.onClickListener.invoke(
                    v, userContent, ContentType.NEWS
                )
            }
        userContentViewHolder.binding.thirdText
            .text = context.getString(R.string.user_content_commented, userContent.userName + "\t")
        userContentViewHolder.binding.secondText.text = com.facebook.internal.g_2.g(
            context, userContent.createTime * 1000
        )
        // The placeholder drawable is shown while the news image loads and also when the load
        // fails.
        ImageLoader.with(userContentViewHolder.binding.rightImage)
            .load(userContent.newsImgUrl)
            .placeholder(R.drawable.img_notice_news_placeholder)
            .error(R.drawable.img_notice_news_placeholder)
            .into(userContentViewHolder.binding.rightImage)
        userContentViewHolder.binding.firstText.text = userContent.newsTitle
        userContentViewHolder.binding.actionText.visibility = View.VISIBLE
        // A null comment sets empty text instead of leaving the previous row's value.
        userContentViewHolder.binding.actionText.text = userContent.content ?: ""
    }

    override fun getItemCount(): Int {
        return userContents.size
    }

    class UserContentViewHolder(val binding: ActionRowBinding,
                                onClickLister: (View, UserContent, ContentType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        val onClickListener: (View, UserContent, ContentType) -> Unit

        init {
            this.onClickListener = onClickLister
        }
    }

    /**
     * Tells the listener which part of the row was tapped.
     */
    enum class ContentType {
        CONTENT,
        NEWS
    }
}
