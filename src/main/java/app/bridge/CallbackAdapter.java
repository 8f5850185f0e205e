/*
 * Bundles several small callbacks behind one class. Each method casts target to the type it needs,
 * and kind is read only by test, where it picks between a plain string match and a VAST tracking
 * check. The fragment-result handler carries the most logic. It removes a news entry from the
 * visible list, rebuilds the separators, shows the revoke action, and starts a fresh background
 * job that it can cancel on the next result. The other handlers react to a permission screen
 * closing, run a swipe-to-refresh, or forward progress and execution calls to the target.
 */
package app.bridge;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.g0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.model.LanteTix;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.service.NotificationService;
import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity;
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

import app.http.api.NetworkUtils;
import app.news.util.Analytics;
import app.news.util.PermissionUtils;
import app.search.SearchMediasFragment;
import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;
import androidx.paging.PagingDataAdapter;
import lantetix.LanteTixRevokeHideJob;
import pm.t1_2;
import ui.binding.RecyclerRefreshFrameBinding;
import ui.binding.RefreshListBinding;

import java.util.ArrayList;

public final class CallbackAdapter implements m6.a_2.a_3, CacheWriter.ProgressListener, oa.a_2, g0_2, SwipeRefreshLayout.h_2, androidx.activity.result.ActivityResultCallback, Predicate {
    /**
     * Selector used only by test: 6 means case-insensitive string equality, and any other value
     * means VAST tracking filtering.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void a(String requestKey, Bundle bundle) {
        LanteTixActivity this$0 = (LanteTixActivity) this.target;
        int defaultFrom = LanteTixActivity.DEFAULT_FROM;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "result");
        int hashCode = requestKey.hashCode();
        // The hash comparison is only a quick filter. The equals call makes the final decision, so
        // any other request key is ignored.
        if (hashCode == -1165311015 && requestKey.equals("favor_dialog_request_key")) {
            News news = (News) bundle.getParcelable("favor_news");
            t1_2 job = this$0.syncJob;
            // Cancels a still-running hide job from an earlier removal before pending news is
            // replaced, so two jobs never act on the list at once.
            if (job != null && job.isActive()) {
                job.b(null);
            }
            // The previous pending item is flushed before the new one is stored, so only one
            // removal can be pending at a time.
            this$0.flushPendingNews(null);
            this$0.pendingNews = news;
            androidx.recyclerview.widget.ListAdapter currentAdapter = this$0.adapter;
            // Takes the items the adapter currently holds. With no adapter this is null and the
            // list becomes empty.
            Iterable<LanteTix> currentItems = currentAdapter == null ? null : currentAdapter.a.f;
            ArrayList remainingItems = new ArrayList();
            if (currentItems != null) {
                for (LanteTix lanteTix : currentItems) {
                    // Separators are dropped here and rebuilt below. Only Item entries whose news
                    // id differs from the removed news survive; when news is null, every item is
                    // kept.
                    if ((lanteTix instanceof LanteTix.Item) && (news == null || ((LanteTix.Item) lanteTix).getNews().getNewsId() != news.getNewsId())) {
                        remainingItems.add(lanteTix);
                    }
                }
            }
            // Rebuild the list with a separator between consecutive items
            ArrayList displayItems = new ArrayList();
            int index = 0;
            for (Object item : remainingItems) {
                int nextIndex = index + 1;
                // The index can go negative only after int overflow. That branch never returns
                // normally.
                if (index < 0) {
                    a5.d_2.i();
                    throw null;
                }
                displayItems.add((LanteTix.Item) item);
                if (index != remainingItems.size() - 1) {
                    // A separator goes after every item except the last. For example, the
                    // remaining items [A, C] become [A, Separator("0"), C], with each separator
                    // labelled by the index of the item before it.
                    displayItems.add(new LanteTix.Separator(String.valueOf(index)));
                }
                index = nextIndex;
            }
            androidx.recyclerview.widget.ListAdapter listAdapter = this$0.adapter;
            if (listAdapter != null) {
                listAdapter.d(displayItems);
            }
            // Emptiness is judged on the real items, not on the display list with its separators.
            this$0.showEmptyState(remainingItems.isEmpty());
            View actionRevoke = ((RefreshListBinding) this$0.getBinding()).actionRevoke;
            Intrinsics.checkNotNullExpressionValue(actionRevoke, "binding.actionRevoke");
            actionRevoke.setVisibility(View.VISIBLE);
            // The new job is stored in syncJob so the next fragment result can cancel it. Because
            // it is tied to the activity's lifecycle scope, it also stops when the activity is
            // destroyed.
            this$0.syncJob = (t1_2) kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this$0), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LanteTixRevokeHideJob(this$0, null));
            // Clearing the stored result stops the fragment manager from delivering the same
            // removal again.
            this$0.getSupportFragmentManager().clearFragmentResult("favor_dialog_request_key");
        }
    }

    @Override
    public final void b(Object obj) {
        PermissionManagerActivity this$0 = (PermissionManagerActivity) this.target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        PermissionManagerActivity.Companion companion = PermissionManagerActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // All follow-up work requires notifications to be enabled. The event is posted only when
        // auto-start permission is granted as well, and it is silently skipped if no event bus is
        // registered.
        if (PermissionUtils.isNotificationEnabled(this$0)) {
            NotificationService.Companion.start(this$0);
            if (PermissionUtils.hasAutoStartPermission(this$0)) {
                AllPermissionOpenEvent allPermissionOpenEvent = new AllPermissionOpenEvent();
                EventBus eventBus = (EventBus) EventBusHolder.get();
                if (eventBus != null) {
                    eventBus.post(AllPermissionOpenEvent.class.getName(), allPermissionOpenEvent);
                }
            }
            Analytics.INSTANCE.logEvent("AllowNotice_Permission_Opened", "location", "PermissionManage");
        }
        // Runs in every case, so the notification row reflects whatever the user chose.
        this$0.updateNotificationItem();
    }

    @Override
    public final void d() {
        SearchMediasFragment this$0 = (SearchMediasFragment) this.target;
        int defaultIndex = SearchMediasFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The argument is true when the device has no network connection.
        this$0.showLoading(!NetworkUtils.isConnected(NewsApplication.appHelper.getInstance().getApplicationContext()));
        PagingDataAdapter pagingAdapter = this$0.mAdapter;
        if (pagingAdapter == null) {
            // Reports mAdapter as an uninitialized lateinit property. The adapter must be set up
            // before the refresh gesture can fire.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        pagingAdapter.e();
        RecyclerRefreshFrameBinding recyclerRefreshFrameBinding = (RecyclerRefreshFrameBinding) this$0.binding;
        RecyclerView recyclerView = recyclerRefreshFrameBinding == null ? null : recyclerRefreshFrameBinding.recyclerView;
        // With no binding (for example, after the view is gone), the refresh still happens but
        // there is nothing to scroll.
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c(Bundle bundle) {
        ((ma.b_2) this.target).a.c(bundle);
    }

    @Override // m6.a_2.a_3
    public final Object execute() {
        // Returns whatever c() on the stored l6.c_2 produces.
        return ((l6.c_2) this.target).c();
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        // Forwards all three byte counts unchanged to the downloader's static handler.
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 6:
                return ((String) this.target).equalsIgnoreCase((String) obj);
            default:
                // Every kind other than 6 lands here, and target must then be a VastEventTracker.
                return VastEventTracker.c((VastEventTracker) this.target, (Tracking) obj);
        }
    }
}
