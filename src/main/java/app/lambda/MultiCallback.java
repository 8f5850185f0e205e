/*
 * Adapts one captured owner object to several unrelated callbacks, each casting owner to the type
 * it needs. The largest path, onFileReady, parses a downloaded model file into named float
 * tensors, renames them through Model.keyMapping and builds a Model. It then makes sure each rule
 * in the owner list has a rule file, downloading missing ones or passing existing ones straight to
 * a RuleCallback. Any failure while parsing, renaming or building yields no Model, and then no
 * rule is processed. The other callbacks forward font changes to the event bus, reload followed
 * media, report ad revenue, call NewsNavigator.internalEnd or compare strings.
 */
package app.lambda;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent;
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;
import com.smaato.sdk.core.util.fi.Predicate;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import admob.AdValueConverter;
import admob.AdmobLoader;
import app.news.util.Analytics;
import androidx.arch.core.util.Function;
import com.telrenia.android.localnews.core.eventbus.EventBus;
import com.telrenia.android.localnews.core.eventbus.EventBusHolder;
import app.crash.CrashGuard;
import download.DownloadTask;
import model.Model;
import model.ModelConfig;
import model.ModelManager;
import model.RuleCallback;
import model.Tensor;
import kotlin.reflect.KProperty;
import ad.revenue.AdBid;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.text.Charsets;

/**
 * The owner's type depends on the callback: NewsDetailActivity, a rule
 * list, FollowedMediaActivity, a load task, NewsNavigator, a player event holder, or a String for
 * test. A mismatch throws ClassCastException.
 */
public final class MultiCallback
        implements Function, com.applovin.exoplayer2.l.p_2.a_2, DownloadTask.Callback, SwipeRefreshLayout.OnRefreshListener, FragmentResultListener, OnPaidEventListener, Predicate {


    public final Object owner;

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        NewsDetailActivity activity = (NewsDetailActivity) this.owner;
        KProperty<Object>[] properties = NewsDetailActivity.PROPERTIES;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "requestKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "<anonymous parameter 1>");
        // The hash comparison is a cheap precheck before equals; only this request key is handled,
        // any other is ignored, and the result Bundle is never read.
        if (requestKey.hashCode() == 1883232103 && requestKey.equals("typeface_font_request_key")) {
            NewsFontChangeEvent event = new NewsFontChangeEvent();
            EventBus eventBus = EventBusHolder.get();
            if (eventBus != null) {
                eventBus.post(NewsFontChangeEvent.class.getName(), event);
            }

            // Clearing the stored result stops it from being delivered again to a listener
            // registered later for the same key.
            activity.getSupportFragmentManager().clearFragmentResult("typeface_font_request_key");
        }
    }

    @Override
    public final void onFileReady(File file) {

        List slaves = (List) this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slaves, "$slaves");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        Model.Companion companion = Model.Companion;
        // When CrashGuard has flagged ModelManager, parsing is skipped and no Model is built.
        boolean suppressed = CrashGuard.isObjectCrashing(ModelManager.class);
        int nameIndex = 0;
        HashMap tensors;
        // Only break parse, taken after every key has been read, keeps the map; every other way
        // out of this block reaches tensors = null.
        parse: {
            if (!suppressed) {
                try {
                    InputStream stream = new FileInputStream(file);
                    int available = stream.available();
                    DataInputStream dataStream = new DataInputStream(stream);
                    byte[] bytes = new byte[available];
                    dataStream.readFully(bytes);
                    dataStream.close();
                    // layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data
                    if (available >= 4) {
                        ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                        header.order(ByteOrder.LITTLE_ENDIAN);
                        int jsonLength = header.getInt();
                        // offset is where the float data starts: a header giving jsonLength 20
                        // puts the first tensor at byte 24.
                        int offset = jsonLength + 4;
                        if (available >= offset) {
                            String json = new String(bytes, 4, jsonLength, Charsets.UTF_8);
                            JSONObject shapes = new JSONObject(json);
                            JSONArray names = shapes.names();
                            int length = names.length();
                            String[] keys = new String[length];
                            for (int i = 0; i < length; i++) {
                                keys[i] = names.getString(i);
                            }

                            if (length > 1) {
                                // Tensors are read in sorted key order, so the float blocks must
                                // be stored in the file in that order.
                                Arrays.sort(keys);
                            }

                            tensors = new HashMap<>();
                            while (true) {
                                if (nameIndex >= length) {
                                    break parse;
                                }
                                String key = keys[nameIndex];
                                nameIndex++;
                                if (key == null) {
                                    continue;
                                }
                                JSONArray dims = shapes.getJSONArray(key);
                                int dimCount = dims.length();
                                int[] shape = new int[dimCount];
                                int count = 1;
                                for (int d = 0; d < dimCount; d++) {
                                    shape[d] = dims.getInt(d);
                                    count *= shape[d];
                                }

                                // Each float takes 4 bytes: a shape [2, 3] gives count 6, so 24
                                // bytes, and offset moves forward by 24.
                                int byteCount = count * 4;
                                int end = offset + byteCount;
                                if (end > available) {
                                    // A tensor running past the end leaves the loop without break
                                    // parse, so the whole map is discarded, not just this tensor.
                                    break;
                                }

                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                Tensor tensor = new Tensor(shape);
                                data.asFloatBuffer().get(tensor.data, 0, count);
                                tensors.put(key, tensor);
                                offset = end;
                            }
                        }
                    }
                } catch (Exception e) {
                } catch (Throwable e) {
                    // Exceptions such as malformed JSON are dropped by the catch above; only other
                    // Throwables are reported to CrashGuard against ModelManager, and both cases
                    // leave tensors null.
                    CrashGuard.handleThrowable(e, ModelManager.class);
                }
            }
            tensors = null;
        }

        HashMap renamed;
        rename: {
            mapping: {
                if (tensors != null) {
                    renamed = new HashMap<>();
                    Map keyMapping;
                    // If Model is flagged by CrashGuard or reading keyMapping fails, tensor names
                    // pass through unchanged.
                    if (!CrashGuard.isObjectCrashing(Model.class)) {
                        try {
                            keyMapping = Model.keyMapping;
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, Model.class);
                            keyMapping = null;
                        }
                    } else {
                        keyMapping = null;
                    }

                    for (Map.Entry entry : (Set<Map.Entry>) tensors.entrySet()) {
                        String key = (String) entry.getKey();
                        // For example, a mapping {"a": "dense"} renames tensor a to dense, while
                        // keys absent from the mapping keep their names; a key mapped to null
                        // abandons the whole rename and no Model is built.
                        if (keyMapping != null && keyMapping.containsKey(entry.getKey())) {
                            key = (String) keyMapping.get(entry.getKey());
                            if (key == null) {
                                break mapping;
                            }
                        }
                        // Two source keys mapped to the same name leave only one tensor, whichever
                        // the HashMap iterates last.
                        renamed.put(key, entry.getValue());
                    }
                    break rename;
                }
            }
            renamed = null;
        }

        Model model;
        if (renamed == null) {
            model = null;
        } else {
            model = null;
            try {
                // A constructor exception is swallowed and leaves model null, so no rule is
                // processed.
                model = new Model(renamed);
            } catch (Exception e) {
            }
        }

        if (model != null) {
            for (ModelConfig.Rule rule : (List<ModelConfig.Rule>) slaves) {
                String fileName = android.support.v4.media.c_2.b(new StringBuilder().append(rule.useCase).append('_'), rule.version, "_rule");
                String ruleUrl = rule.ruleUrl;
                // Each rule gets its own callback, all sharing the one Model.
                RuleCallback callback = new RuleCallback(rule, model);
                File ruleFile = new File(ModelManager.getModelDir(), fileName);
                // A download starts only when a URL exists and the file is missing; the task
                // receives the callback and the loop moves on without calling it. Otherwise the
                // callback runs at once, even when the file is missing and there is no URL.
                if (ruleUrl != null && !ruleFile.exists()) {
                    new DownloadTask(ruleUrl, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                callback.onFileReady(ruleFile);
            }
        }

    }

    @Override
    public final void onRefresh()
    {
        FollowedMediaActivity activity = (FollowedMediaActivity) this.owner;
        FollowedMediaActivity.Launcher companion = FollowedMediaActivity.Launcher;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // The refresh reloads the followed media list through the activity's view model.
        activity.getViewModel().loadFollowedMedia();
    }

    @Override
    public final void onPaidEvent(AdValue value)
    {
        AdmobLoader.LoadTask task = (AdmobLoader.LoadTask) this.owner;
        // The value is converted once, and the same bid goes to onAdPaid and then to trackRevenue.
        AdBid bid = AdValueConverter.toBid(1, value);
        task.outer.onAdPaid(bid);
        task.outer.trackRevenue(bid);
    }

    public MultiCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        NewsNavigator navigator = (NewsNavigator) this.owner;
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) o;
        // The database argument is unused. This pairs with PermissionResultListener.apply, which
        // calls internalBegin.
        navigator.internalEnd();
        return null;
    }

    @Override
    public final void invoke(Object o) {

        com.applovin.exoplayer2.a.a_2.I((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (com.applovin.exoplayer2.a.b_2) o);
    }

    @Override
    public final boolean test(Object o)
    {
        // A null argument gives false; a null owner throws NullPointerException.
        return ((String) this.owner).equals((String) o);
    }
}
