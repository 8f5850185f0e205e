/*
 * Turns one page of a reply response into adapter rows for RepliesListActivity and updates the
 * activity's paging state, header views and visibility. Only the mapping to CommentSecondary rows
 * runs on the IO dispatcher. Everything after withContext touches views and the adapter. Page 1
 * replaces the rows and fills the parent-comment header, while later pages append.
 */
package app.reply

import android.view.View
import app.news.view.TipView
import app.startup.ImageLoader
import com.facebook.internal.g_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat

internal class LoadRepliesCoroutine(
    private val replyList: ReplyList?,
    private val activity: RepliesListActivity
) {

	suspend operator fun invoke() {
		if (replyList != null) {

			val list1 = withContext(Dispatchers.IO) {
				replyList.list.map { CommentModel.CommentSecondary(it) }
			}

			val list: MutableList<CommentModel> = list1.toMutableList()
			// Paging stops once the server's next page number equals the page just shown. For
			// example, page 3 with nextPageNo 3 sets hasMore false and appends the no-more hint,
			// while nextPageNo 4 keeps paging on.
			this.activity.hasMore = (this.activity.page != this.replyList.nextPageNo)
			if (!this.activity.hasMore) {
				list.add(CommentModel.CommentNoMoreHint(this.activity.getString(R.string.App_Comment_No_More)))
			}

			// The first page also shows the parent comment at the top
			if (this.activity.page == 1) {
				val comment = this.replyList.comment
				// Index 0 puts the parent comment above the replies and leaves any no-more hint
				// last.
				list.add(0, CommentModel.CommentMain(comment))

				this.activity.binding.titleView.text = comment.likeCount.toString()
				if (comment.isLike()) {
					this.activity.binding.backButton.setImageResource(R.drawable.ic_comment_like_select)
				} else {
					this.activity.binding.backButton.setImageResource(R.drawable.ic_comment_like_unselect)
				}

				this.activity.binding.includedLayout.run {

					contentLayout.setBackgroundResource(R.color.white)
					if (comment.hasAvatar()) {
						avatarImage.setBackgroundResource(0)
						ImageLoader.with(NewsApplication.appHelper.getContext()).load(comment.avatar).placeholder(R.drawable.ic_default_avatar).into(avatarImage)
					} else if (comment.isLogin()) {
						avatarImage.setBackgroundColor(ContextCompat.getColor(this@LoadRepliesCoroutine.activity.binding.root.context, R.color.color_light_gray))
						if (comment.hasUserName()) {
							dateText.text = comment.getNameAsAvatar()
						}
					} else {
						avatarImage.setBackgroundResource(0)
						avatarImage.setImageResource(R.drawable.ic_comment_visitor_avatar)
					}

					nameText.text = comment.userName
					timeText.text = g_2.g(this@LoadRepliesCoroutine.activity.binding.root.context, comment.createTime)
					badgeText.text = comment.content
				}
				this.activity.updateLikeState(comment)
				this.activity.comment = comment
				this.activity.adapter.run {
					// Clearing first makes a reload of page 1 replace the earlier rows instead of
					// duplicating them.
					items.clear()
					items.addAll(list)
					notifyDataSetChanged()
				}
			} else {
				this.activity.adapter.run {
					items.addAll(list)
					notifyDataSetChanged()
				}
			}

			// This runs after the adapter update, so the next request and the next hasMore
			// comparison both use the server's page number.
			this.activity.page = replyList.nextPageNo
		}

		// This check also runs when replyList is null, so a failed first load shows the TipView.
		// The TipView is created once and reused afterwards.
		if (this.activity.adapter.itemCount == 0) {
			if (this.activity.emptyView == null) {
				this.activity.emptyView = TipView(this.activity).apply {
					setTipTxt(R.string.no_data)
					attachTo(this@LoadRepliesCoroutine.activity.binding.root)
				}
			}
			this.activity.emptyView?.setVisibility(View.VISIBLE)
			this.activity.binding.recyclerView.setVisibility(View.GONE)
		} else {
			this.activity.emptyView?.setVisibility(View.GONE)
			this.activity.binding.recyclerView.setVisibility(View.VISIBLE)
		}

	}
}
