/*
 * Dispatches results for four screens by kind. Kind 0 handles a version-check response on the main
 * activity. It reads the user's ignored versions from MMKV, stores the response, and routes by
 * update method: 1 goes through the in-app update task with listeners that share one BooleanRef, 2
 * goes to handleVersion, and anything else goes to checkDialogQueue. Kind 1 renders the For You
 * feed according to the network and resumed flags. Kind 2 shows read history or an empty tip. Any
 * other kind shows the VIP product list. The feed and history branches always stop their refresh
 * spinners.
 */
package app.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.internal.Ref.BooleanRef;
import app.news.home.ForYouFragment;
import app.news.util.ViewExtKt;
import app.news.view.TipView;
import app.newsfeed2.NewsFeedAdapter;
import app.startup.ActivityTracker;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import kotlin.collections.CollectionsKt;
import app.prefs.StringTypeToken;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.model.NewsLiveData;
import com.telrenia.android.localnews.model.NewsModel;
import com.telrenia.android.localnews.model.SmallNews;
import com.telrenia.android.localnews.network.rsp.VersionResp;
import com.telrenia.android.localnews.network.rsp.pay.SkuItem;
import com.telrenia.android.localnews.ui.MainActivity;
import com.telrenia.android.localnews.ui.me.read.OthersNewsAction;
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity;
import com.telrenia.android.localnews.ui.vip.VipActivity;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import json.GsonUtils;
import ui.binding.ScreenBinding;
import ui.binding.RefreshListBinding;

public final class ResultObserver implements Observer {
    /**
     * Chooses both the branch and the cast of target: 0 MainActivity, 1 ForYouFragment, 2
     * ReadNewsActivity, any other value VipActivity.
     */
    public final int kind;
    public final Object target;

    public ResultObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                VersionResp versionResp = (VersionResp) obj;
                // When the tracker flag is set, this one emission is consumed and the flag
                // cleared, so the next version result is processed normally.
                if (ActivityTracker.resumedOnce) {
                    ActivityTracker.resumedOnce = false;
                    return;
                }
                if (versionResp == null) {
                    mainActivity.checkDialogQueue();
                    return;
                }
                // If no new version exists while a dialog is showing, the result is only a "latest
                // version" toast, and the dialog queue is not advanced.
                if (!versionResp.hasNewVersion() && mainActivity.isDialogShowing) {
                    String string = mainActivity.getString(R.string.App_Is_Latest_Version);
                    ViewExtKt.showToast(string);
                    return;
                }
                // Versions the user chose to ignore
                ArrayList ignoreList = new ArrayList();
                // Ignored versions are stored as a count plus one JSON string per index under
                // "ignore_version" + index; a count of 2 reads ignore_version0 and
                // ignore_version1. Missing or empty entries are skipped, and a failed count read
                // is treated as 0.
                try {
                    int count;
                    try {
                        count = MMKV.defaultMMKV().decodeInt("ignore_version_array_index");
                    } catch (Exception e) {
                        e.printStackTrace();
                        count = 0;
                    }
                    for (int index = 0; index < count; index++) {
                        String key = "ignore_version" + index;
                        String value = "";
                        try {
                            String stored = MMKV.defaultMMKV().decodeString(key);
                            if (stored != null) {
                                value = stored;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(value)) {
                            Gson gson = GsonUtils.getGson();
                            ignoreList.add(gson.fromJson(value, new StringTypeToken().getType()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The response is stored on the activity before routing, so later callbacks and
                // handleVersion can read it.
                mainActivity.versionResp = versionResp;
                if (versionResp.getInfo() == null) {
                    mainActivity.checkDialogQueue();
                    return;
                }
                int updateMethod = versionResp.getInfo().getUpdateMethod();
                // Update method 1 uses the in-app update flow.
                if (updateMethod == 1) {
                    if (versionResp.getInfo() == null) {
                        mainActivity.checkDialogQueue();
                        return;
                    }
                    // When the info reports isNonForceAndIgnore and no dialog is showing, no
                    // prompt is made and the dialog queue continues.
                    if (versionResp.getInfo().isNonForceAndIgnore() && !mainActivity.isDialogShowing) {
                        versionResp.getInfo().getVersion();
                        mainActivity.checkDialogQueue();
                        return;
                    } else {
                        // A forceUpdate of exactly 1 is passed on as 1, and any other value as 0.
                        boolean forceUpdate = versionResp.getInfo().getForceUpdate() == 1;
                        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(mainActivity);
                        mainActivity.adLoader = appUpdateManager;
                        if (appUpdateManager != null) {
                            // One BooleanRef is shared by the three task listeners, so a mark set
                            // by one callback is seen by the others.
                            BooleanRef hasCallBack = new BooleanRef();
                            Task task = appUpdateManager.getAppUpdateInfo();
                            task.addOnCompleteListener(new UpdateCompleteListener(mainActivity, hasCallBack, versionResp, ignoreList));
                            task.addOnFailureListener(new UpdateFailureListener(mainActivity, hasCallBack, versionResp, ignoreList));
                            task.addOnSuccessListener(new AppUpdateSuccessListener(mainActivity, hasCallBack, appUpdateManager, forceUpdate ? 1 : 0));
                            // The install state listener is created once per activity and
                            // registered on each newly created manager.
                            if (mainActivity.installStateListener == null) {
                                mainActivity.installStateListener = new InstallStateListener(mainActivity, appUpdateManager);
                            }
                            InstallStateListener stateListener = mainActivity.installStateListener;
                            if (stateListener != null) {
                                appUpdateManager.registerListener(stateListener);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                // Method 2 goes to handleVersion with the ignore list; any other method only
                // advances the dialog queue.
                if (updateMethod != 2) {
                    mainActivity.checkDialogQueue();
                    return;
                } else {
                    mainActivity.handleVersion(versionResp, ignoreList);
                    return;
                }
            case 1:
                ForYouFragment forYouFragment = (ForYouFragment) this.target;
                NewsLiveData newsLiveData = (NewsLiveData) obj;
                try {
                    Objects.toString(newsLiveData);
                    if (newsLiveData != null) {
                        NewsFeedAdapter newsFeedAdapter = forYouFragment.getForYouNewsAdapter();
                        if (newsFeedAdapter != null) {
                            // The selected topic index is copied from the view model before
                            // rendering, so the adapter binds with the current selection.
                            newsFeedAdapter.selectedTopicIndex = forYouFragment.getViewModel().selectedIndex;
                        }
                        // Offline, the feed renders only while the fragment is flagged resumed.
                        // Online and not resumed, news is shown only if the page is non-empty,
                        // with no empty state and no refresh-end signal.
                        if (newsLiveData.getNoNetWork()) {
                            if (forYouFragment.getResumed()) {
                                forYouFragment.showNewsOrEmptyState(newsLiveData);
                                forYouFragment.sendRefreshEnd();
                            }
                        } else if (forYouFragment.getResumed()) {
                            forYouFragment.showNewsOrEmpty(newsLiveData);
                            forYouFragment.sendRefreshEnd();
                        } else {
                            List<NewsModel> feedNews = newsLiveData.getNews();
                            boolean noNews;
                            if (feedNews != null && !feedNews.isEmpty()) {
                                noNews = false;
                            } else {
                                noNews = true;
                            }
                            if (!noNews) {
                                forYouFragment.showNewsData(newsLiveData);
                            }
                        }
                    }
                } catch (Throwable e) {
                    Objects.toString(newsLiveData);
                }
                // Runs after any outcome, including a caught failure: the spinner stops, and the
                // resumed flag is cleared, so later emissions take the not-resumed path unless it
                // is set again.
                ScreenBinding forYouBinding = forYouFragment.getBinding();
                if (forYouBinding != null) {
                    forYouBinding.refreshLayout.setRefreshing(false);
                }
                forYouFragment.setResumed(false);
                return;
            case 2:
                ReadNewsActivity readNewsActivity = (ReadNewsActivity) this.target;
                List<News> list = (List) obj;
                boolean empty;
                // A null list counts as empty.
                if (list != null && !list.isEmpty()) {
                    empty = false;
                } else {
                    empty = true;
                }
                if (empty) {
                    // The tip view is built and attached once with its click action; later empty
                    // results only toggle its visibility.
                    if (readNewsActivity.pageHelper == null) {
                        TipView tipView = new TipView(readNewsActivity);
                        readNewsActivity.pageHelper = tipView;
                        tipView.showTip(R.string.read_history_empty, R.drawable.ic_read_history_empty, new OthersNewsAction(readNewsActivity));
                        TipView pageHelper = readNewsActivity.pageHelper;
                        if (pageHelper != null) {
                            pageHelper.attachTo(readNewsActivity.getBinding().rootView);
                        }
                    }
                    View view = readNewsActivity.pageHelper;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    View listView = readNewsActivity.getBinding().listView;
                    listView.setVisibility(View.GONE);
                } else {
                    View view = readNewsActivity.pageHelper;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    View listView = readNewsActivity.getBinding().listView;
                    listView.setVisibility(View.VISIBLE);
                    // Each News is wrapped in a SmallNews.Item, with false for the first and true
                    // for all others; for example, three items give false, true, true.
                    ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator<News> it = list.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        News item = it.next();
                        int nextIndex = index + 1;
                        if (index == 0) {
                            items.add(new SmallNews.Item(item, false));
                        } else {
                            items.add(new SmallNews.Item(item, true));
                        }
                        index = nextIndex;
                    }
                    ListAdapter adapter = readNewsActivity.adapter;
                    if (adapter != null) {
                        adapter.submitList(items);
                    }
                }
                // The refresh spinner stops on both the empty path and the list path.
                readNewsActivity.getBinding().refreshLayout.setRefreshing(false);
                return;
            default:
                VipActivity vipActivity = (VipActivity) this.target;
                List skuList = (List) obj;
                // A null product list is ignored; a non-null one is shown as is.
                if (skuList != null) {
                    vipActivity.showSkuList(skuList);
                    ArrayList skuIds = new ArrayList();
                    Iterator skuIterator = skuList.iterator();
                    while (skuIterator.hasNext()) {
                        skuIds.add(((SkuItem) skuIterator.next()).getSku());
                    }
                }
                return;
        }
    }
}
