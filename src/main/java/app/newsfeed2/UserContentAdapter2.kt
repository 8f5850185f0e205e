/*
 * Lists UserContent entries in one row layout: the avatar, a user line, a time, the news image and
 * title, and optional content text. Each row has two click areas, the whole row and dividerView,
 * wired through throttled listeners to handlers built from the holder and the entry. The holder
 * carries the adapter's onClickListener, whose third argument is a ClickTarget. The caller fills
 * userContents and must notify the adapter after changing it.
 */
package app.newsfeed2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.news.util.setThrottledClickListener
import app.startup.ImageLoader
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UserContent
import ui.binding.ActionRowBinding

class UserContentAdapter2(
    private val onClickListener: (View, UserContent, UserContentAdapter2.ClickTarget) -> Unit,
) : RecyclerView.Adapter<UserContentAdapter2.UserContentViewHolder>() {

    ///////////////////////////////////////////////////////////////////////////
    // 类型
    ///////////////////////////////////////////////////////////////////////////

    enum class ClickTarget {
        CONTENT, // 评论内容
        NEWS, // 新闻
    }

    /**
     * The callback is kept next to the binding so that the per-row handlers built in
     * onBindViewHolder can reach it through the holder.
     */
    class UserContentViewHolder(
        val binding: ActionRowBinding,
        val onClickListener: (View, UserContent, ClickTarget) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    ///////////////////////////////////////////////////////////////////////////
    // 方法
    ///////////////////////////////////////////////////////////////////////////
    val userContents = arrayListOf<UserContent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder {
        return UserContentViewHolder(
            ActionRowBinding.inflate(LayoutInflater.from(parent.context), parent),
            onClickListener
        )
    }

    override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
        val userContent = userContents[position]
        holder.binding.apply {
            val context = root.context
            // An empty head URL sets the default avatar directly instead of asking ImageLoader.
            if (userContent.userHeadUrl.isEmpty()) {
                leftImage.setImageResource(R.drawable.ic_user_avatar_default)
            } else {
                ImageLoader.with(leftImage)
                    .load(userContent.userHeadUrl)
                    .into(leftImage)
            }
            // 评论内容 点击
            root.setThrottledClickListener(ContentSectionClickHandler(holder, userContent))
            // 新闻标志点击
            dividerView.setThrottledClickListener(NewsSectionClickHandler(holder, userContent))
            // The user name gets a trailing tab before it is placed into the user_comment_content
            // string.
            thirdText.text = context.getString(
                R.string.user_comment_content,
                "${userContent.userName}\t"
            )
            secondText.text = com.facebook.internal.g_2.g(context, userContent.createTime * 1000)

            // 右侧图片
            ImageLoader.with(rightImage)
                .load(userContent.newsImgUrl)
                .placeholder(R.drawable.ic_coverimage_default)
                .error(R.drawable.ic_coverimage_default)
                .into(rightImage)
            firstText.text = userContent.newsTitle
            // Null or empty content hides actionText and also clears it, so a recycled row cannot
            // keep text from an earlier entry.
            if (userContent.content.isNullOrEmpty()) {
                actionText.visibility = View.GONE
                actionText.text = ""
            } else {
                actionText.visibility = View.VISIBLE
                actionText.text = userContent.content
            }
        }
    }

    override fun getItemCount(): Int = userContents.size
}
