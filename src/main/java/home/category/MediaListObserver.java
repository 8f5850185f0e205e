/*
 * Observes media updates for the selected top category. It groups media by category id, turns each
 * group that matches a stored category into a CategoryMediaItem, and shows the items sorted and
 * fully expanded in the fragment's adapter. It reads the category list filled by
 * CategoryListObserver through the ObjectRef, so media whose category is not in that list is left
 * out. A null or empty update switches the fragment to its empty-content state.
 */
package home.category;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.newsfeed2.CategoryMediaAdapter;

import kotlin.jvm.internal.Intrinsics;
import com.telrenia.android.localnews.model.CategoryMediaItem;
import com.telrenia.android.localnews.model.NewsMedia;
import com.telrenia.android.localnews.network.rsp.NewsCategory;
import com.telrenia.android.localnews.network.rsp.NewsTopCategory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import ui.binding.ExpandableListBinding;

public final class MediaListObserver implements Observer {

    public final ExpandableListBinding binding;

    public final DiscoveryFragment fragment;

    public final ObjectRef categoryList;

    public MediaListObserver(ExpandableListBinding expandableListBinding, DiscoveryFragment discoveryFragment, ObjectRef objectRef) {
        this.binding = expandableListBinding;
        this.fragment = discoveryFragment;
        this.categoryList = objectRef;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i;
        int flag = DiscoveryFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this.binding, "$binding");
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.categoryList, "$categoryList");
        // Runs before the empty check, so the pull-to-refresh indicator stops on every update,
        // including empty ones.
        this.binding.refreshLayout.setRefreshing(false);
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
            this.fragment.showContentState(false);
            // Cleared so that each update rebuilds the items from scratch instead of adding to the
            // previous ones.
            this.fragment.categoryMediaItems.clear();
            Intrinsics.checkNotNullExpressionValue(list, "list");
            // Group the media by category id, keeping first-seen order
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object media : list) {
                Integer categoryId = ((NewsMedia) media).getCategoryId();
                Object group = linkedHashMap.get(categoryId);
                if (group == null) {
                    group = new ArrayList();
                    linkedHashMap.put(categoryId, group);
                }
                ((List) group).add(media);
            }
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                int intValue = ((Number) entry.getKey()).intValue();
                // Each group is sorted on its own, then its last item is flagged with
                // setHideLine(true).
                List sortedMedia = CollectionsKt.sortedWith((List) entry.getValue(), new NewsMediaOrderComparator<>());
                try {
                    ((NewsMedia) CollectionsKt.last(sortedMedia)).setHideLine(true);
                } catch (NoSuchElementException e) {
                    e.printStackTrace();
                }
                Iterable iterable = (Iterable) this.categoryList.element;
                ArrayList arrayList = new ArrayList();
                // Collects every category whose id matches the group's key; only the first match
                // supplies the name and order number.
                for (Object category : iterable) {
                    if (((NewsCategory) category).getId() == intValue) {
                        arrayList.add(category);
                    }
                }
                // A group with no matching category is dropped. Example: media with categoryId 7
                // while no category has id 7 does not appear.
                if (!arrayList.isEmpty()) {
                    this.fragment.categoryMediaItems.add(new CategoryMediaItem(true, ((NewsCategory) arrayList.get(0)).getName(), ((NewsCategory) arrayList.get(0)).getOrderNum(), sortedMedia));
                }
            }
            // Only this sorted copy goes to the adapter; categoryMediaItems itself keeps
            // first-seen order.
            List sortedItems = CollectionsKt.sortedWith(this.fragment.categoryMediaItems, new CategoryMediaItemOrderComparator<>());
            DiscoveryFragment discoveryFragment = this.fragment;
            CategoryMediaAdapter categoryMediaAdapter = discoveryFragment.mediaAdapter;
            if (categoryMediaAdapter != null) {
                categoryMediaAdapter.setItems(sortedItems);
                int groupCount = categoryMediaAdapter.getGroupCount();
                // Marks every group index as expanded so all sections open after each update.
                for (int index = 0; index < groupCount; index++) {
                    categoryMediaAdapter.getExpandedGroups().put(index, true);
                }
                categoryMediaAdapter.notifyDataSetChanged();
                ExpandableListBinding expandableListBinding = this.binding;
                NewsTopCategory newsTopCategory = discoveryFragment.selectedCategory;
                if (newsTopCategory != null) {
                    i = newsTopCategory.getCategoryTopId();
                } else {
                    i = 0;
                }
                // Scrolls to the top only when the top category changed. Example: a selectedIndex
                // of 3 and a new categoryTopId of 5 scroll to 0 and store 5; a later update with 5
                // again keeps the scroll position.
                if (discoveryFragment.selectedIndex != i) {
                    expandableListBinding.expandableList.scrollToPosition(0);
                }
                discoveryFragment.selectedIndex = i;
                return;
            }
            // The Kotlin intrinsic throws for an unset mediaAdapter, so throw null is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("mediaAdapter");
            throw null;
        }
        this.fragment.showContentState(true);
    }
}
