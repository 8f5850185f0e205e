/*
 * Observes the top-category list. On each change it rebuilds the stored category list from MMKV
 * into the shared ObjectRef, then, for a non-empty update, sorts the top categories, binds them to
 * the fragment's RecyclerView and selects the first one. The stored list is read on every change,
 * even when the update itself is null or empty.
 */
package home.category;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.newsfeed2.TopCategoryAdapter;
import app.share.ShareHelper;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.telrenia.android.localnews.network.rsp.NewsTopCategory;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ui.binding.ExpandableListBinding;

public final class CategoryListObserver implements Observer {

    /**
     * Receives the categories read from MMKV. When the same ObjectRef is handed to
     * MediaListObserver, that observer matches media groups against them.
     */
    public final ObjectRef categoryList;

    public final DiscoveryFragment fragment;

    public CategoryListObserver(ObjectRef objectRef, DiscoveryFragment discoveryFragment) {
        this.categoryList = objectRef;
        this.fragment = discoveryFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int flag = DiscoveryFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.categoryList, "$categoryList");
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        ArrayList arrayList = new ArrayList();
        try {
            int count;
            try {
                // A failure here falls back to 0 entries, so the list becomes empty instead of the
                // observer throwing.
                count = MMKV.l().f("key_news_media_category_list_array_index");
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            }
            // Keys are the prefix plus the index. Example: a count of 3 reads
            // key_news_media_category_list0, key_news_media_category_list1 and
            // key_news_media_category_list2.
            for (int index = 0; index < count; index++) {
                String key = "key_news_media_category_list" + index;
                String json = "";
                try {
                    String value = MMKV.l().j(key);
                    if (value != null) {
                        json = value;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null or empty values are skipped, so missing slots leave gaps instead of null
                // entries.
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = ShareHelper.getGson();
                    Intrinsics.checkNotNullExpressionValue(gson, "getGson()");
                    arrayList.add(gson.fromJson(json, new NewsCategoryTypeToken().getType()));
                }
            }
        } catch (Exception e) {
            // A Gson parse error lands here and ends the loop, keeping only the entries parsed
            // before it. Example: if index 1 fails, only index 0 is kept.
            e.printStackTrace();
        }
        ObjectRef objectRef = this.categoryList;
        // Assigned before the list check, so even a null or empty update replaces the previous
        // category list.
        objectRef.element = arrayList;
        List list = (List) obj;
        if ((list == null || list.isEmpty()) ? false : true) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            List sorted = CollectionsKt.sortedWith(list, new TopCategoryOrderComparator<>());
            DiscoveryFragment discoveryFragment = this.fragment;
            ExpandableListBinding expandableListBinding = (ExpandableListBinding) discoveryFragment.binding;
            // With no binding, the list is not shown and no category is selected.
            if (expandableListBinding != null) {
                RecyclerView recyclerView = expandableListBinding.list;
                Context requireContext = discoveryFragment.requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext));
                RecyclerView recyclerView2 = expandableListBinding.list;
                Context requireContext2 = discoveryFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                recyclerView2.setAdapter(new TopCategoryAdapter(requireContext2, sorted, new TopCategorySelectedAction(expandableListBinding, discoveryFragment)));
                // The first category after sorting becomes the selection, and refreshData is run
                // to load its content.
                if (!sorted.isEmpty()) {
                    discoveryFragment.selectedCategory = (NewsTopCategory) sorted.get(0);
                    discoveryFragment.refreshData();
                }
            }
        }
    }
}
