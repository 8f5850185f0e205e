/*
 * Routes a LiveData value to one of four screens, chosen by kind. Kind 0 passes a comment count to
 * CommentListActivity, 1 opens a notice's news or shows a tip, and 2 rebuilds the follow-up
 * section under a news detail. Any other kind shows a share sheet in ShareAppActivity. Target and
 * kind are fixed at construction, and onChanged casts both the target and the value to the types
 * that kind expects. For kind 2, the fragment's extraParagraphs list is shared state: it is
 * cleared and refilled here, then copied with ad slots into the list submitted to the adapter.
 */
package app.reply;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.telrenia.android.localnews.R;
import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.ParagraphModel;
import com.telrenia.android.localnews.ui.comment.CommentListActivity;
import com.telrenia.android.localnews.ui.home.NoticeListActivity;
import com.telrenia.android.localnews.ui.share.ShareAppActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.ads2.AdHelper;
import app.dialog.ShareBottomSheet;
import kotlin.collections.CollectionsKt;
import newsdetail.BaseNewsDetailFragment;
import newsdetail.NewsDetailNavigator;
import app.share2.FinishActivityAction;
import app.share2.ShareItemClickHandler;
import app.news.util.PermissionUtils;
import toast.ToastUtils;

public final class ActivityObserver implements Observer {
    // Selects which screen's observer logic runs
    public final int kind;
    /**
     * Cast in onChanged to the screen type that kind selects, so a target of another type fails
     * with ClassCastException on the first change rather than at construction.
     */
    public final Object target;

    public ActivityObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Counter for the ad-interleaving loop in case 2; starting at 0 puts the first ad after
        // the third paragraph.
        int index = 0;
        switch (kind) {
            case 0: {
                CommentListActivity activity = (CommentListActivity) this.target;
                Integer commentCount = (Integer) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Throws on a null count, so this case needs a non-null value.
                Intrinsics.checkNotNullExpressionValue(commentCount, "commentCount");
                activity.updateCommentCount(true, false, commentCount);
                return;
            }
            case 1: {
                NoticeListActivity noticeListActivity = (NoticeListActivity) this.target;
                News news = (News) obj;
                Intrinsics.checkNotNullParameter(noticeListActivity, "this$0");
                // A null news shows the deleted-news tip instead of navigating.
                if (news == null) {
                    ToastUtils.show(R.string.news_deleted_tip);
                    return;
                } else {
                    NewsDetailNavigator.INSTANCE.openFromNoticeList(noticeListActivity, news);
                    return;
                }
            }
            case 2: {
                BaseNewsDetailFragment baseNewsDetailFragment = (BaseNewsDetailFragment) this.target;
                List<Object> list = (List<Object>) obj;
                Intrinsics.checkNotNullParameter(baseNewsDetailFragment, "this$0");
                ListAdapter adapter = baseNewsDetailFragment.adapter;
                if (adapter != null) {
                    List currentList = adapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "adapter.currentList");
                    // Mutable copy of the rows already shown; the follow-up rows are appended to
                    // it, so existing rows keep their order ahead of the new ones.
                    List list2 = CollectionsKt.toMutableList((java.util.Collection) currentList);
                    // Cleared first, so each delivery rebuilds the follow-up paragraphs from
                    // scratch instead of adding to the previous set.
                    baseNewsDetailFragment.extraParagraphs.clear();
                    boolean hintShown;
                    // If the lookup throws, hintShown falls back to false, so the notice paragraph
                    // is skipped.
                    try {
                        hintShown = MMKV.l().b("for_you_notice_hint_show", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hintShown = false;
                    }
                    Context context = baseNewsDetailFragment.getContext();
                    // Defaults to true, so with no attached context the notice is never added.
                    boolean notificationEnabled = true;
                    if (context != null) {
                        notificationEnabled = PermissionUtils.INSTANCE.isNotificationEnabled(context);
                    }
                    // The notice paragraph goes first, and only when hintShown is true and
                    // notifications are off.
                    if (hintShown && !notificationEnabled) {
                        baseNewsDetailFragment.extraParagraphs.add(new ParagraphModel.RecommendNewsNotice(""));
                    }
                    // Hot and topic blocks follow the notice in that order, each only when its
                    // view-model list is non-empty.
                    if (!baseNewsDetailFragment.getViewModel().getHotNewsList().isEmpty()) {
                        baseNewsDetailFragment.extraParagraphs.add(new ParagraphModel.HotNewsItem(baseNewsDetailFragment.getViewModel().getHotNewsList()));
                    }
                    if (!baseNewsDetailFragment.getViewModel().getTopicNewsList().isEmpty()) {
                        baseNewsDetailFragment.extraParagraphs.add(new ParagraphModel.TopicItem(baseNewsDetailFragment.getViewModel().getTopicNewsList(), baseNewsDetailFragment.getViewModel().getCount()));
                    }
                    // Throws if the recommendation list is null; an empty list just adds no
                    // recommendation rows.
                    Intrinsics.checkNotNullExpressionValue(list, "recommendList");
                    int position = 0;
                    for (Object item : list) {
                        int next = position + 1;
                        // position goes negative only after passing Integer.MAX_VALUE items;
                        // throwIndexOverflow then throws, so the throw null after it is never
                        // reached.
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        News news = (News) item;
                        ParagraphModel.RecommendCommonNews recommendCommonNews = new ParagraphModel.RecommendCommonNews(news);
                        // Set only while null, so previousNews keeps the first recommendation seen
                        // while it was unset, and later ones never replace it.
                        if (baseNewsDetailFragment.previousNews == null) {
                            baseNewsDetailFragment.previousNews = news;
                        }
                        baseNewsDetailFragment.extraParagraphs.add(recommendCommonNews);
                        position = next;
                    }
                    // With no follow-up rows the adapter gets no new list; the fragment is only
                    // marked loaded and its empty view shown.
                    if (baseNewsDetailFragment.extraParagraphs.isEmpty()) {
                        baseNewsDetailFragment.loaded = true;
                        baseNewsDetailFragment.emptyView.show();
                    } else {
                        ArrayList list3 = new ArrayList();
                        for (Object paragraph : baseNewsDetailFragment.extraParagraphs) {
                            int next = index + 1;
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            list3.add((ParagraphModel) paragraph);
                            // An ad slot after every third paragraph for non-VIP users
                            if (!AdHelper.INSTANCE.isVipUser() && next % 3 == 0) {
                                // Ad names count from 0 by index / 3: the ad after the 3rd
                                // paragraph (index 2) is NewsDetails_followup_0 and the one after
                                // the 6th (index 5) is NewsDetails_followup_1. Each ad also gets a
                                // fresh random UUID.
                                list3.add(new ParagraphModel.AdItem(new StringBuilder("NewsDetails_followup_")
                                        .append(index / 3).toString(), java.util.UUID.randomUUID().toString()));
                            }
                            index = next;
                        }
                        ArrayList arrayList = (ArrayList) list2;
                        // The follow-up rows go after the existing rows before submitting;
                        // refreshData runs and loaded is set only after submitList.
                        arrayList.addAll(arrayList.size(), list3);
                        baseNewsDetailFragment.extraParagraphs.size();
                        adapter.submitList(list2);
                        baseNewsDetailFragment.refreshData();
                        baseNewsDetailFragment.loaded = true;
                    }
                }
                return;
            }
            default: {
                ShareAppActivity shareAppActivity = (ShareAppActivity) this.target;
                News news = (News) obj;
                Intrinsics.checkNotNullParameter(shareAppActivity, "this$0");
                // A null news finishes the activity without showing the sheet.
                if (news == null) {
                    shareAppActivity.finish();
                    return;
                } else {
                    ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
                    shareBottomSheet.setNews(news);
                    // Both listeners receive the activity. The sheet is shown on the activity's
                    // support FragmentManager, tagged with the class's toString().
                    shareBottomSheet.setItemListener(new ShareItemClickHandler(shareAppActivity));
                    shareBottomSheet.setDismissListener(new FinishActivityAction(shareAppActivity));
                    FragmentManager supportFragmentManager = shareAppActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    shareBottomSheet.show(supportFragmentManager, ShareBottomSheet.class.toString());
                    return;
                }
            }
        }
    }
}
