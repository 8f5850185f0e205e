/*
 * Observer that builds PreferenceSettingsActivity's interest list each time a category list
 * arrives. It reads cached top categories from the default MMKV store: a count under an index key,
 * then one JSON entry per index parsed with Gson. It then drops id 1801 and marks the preselected
 * ids as checked. It snapshots the categories into originPreferences, files the checked ones under
 * selectedTopCategory and the unchecked ones under their matching top category in categoryMap, and
 * finally installs a new InterestSectionAdapter on the list view. All results go into fields on
 * the activity.
 */
package app.location;

import app.share.ShareHelper;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.telrenia.android.localnews.network.rsp.NewsCategory;
import com.telrenia.android.localnews.network.rsp.NewsTopCategory;
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.prefs.MMKVNewsRepository;
import ui.binding.ListHeaderBinding;
import app.newsfeed2.InterestSectionAdapter;

public final class PreferenceCategoryObserver implements Observer {
    public final PreferenceSettingsActivity activity;
    /**
     * Ids of categories to show as already chosen; a null list means none are preselected.
     */
    public final List selectedIds;

    @Override
    public final void onChanged(Object obj) {
        PreferenceSettingsActivity preferenceSettingsActivity = this.activity;
        List ids = this.selectedIds;
        // The emitted value is taken to be a list of NewsCategory; other element types fail at the
        // casts below.
        List newsCategories = (List) obj;
        Intrinsics.checkNotNullParameter(preferenceSettingsActivity, "this$0");
        ArrayList<NewsTopCategory> topCategories = new ArrayList<>();
        try {
            int count = 0;
            try {
                // If this read throws, count stays 0 and no top categories are loaded.
                count = MMKV.defaultMMKV().f("key_cache_news_media_category_top_list_array_index");
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int index = 0; index < count; index++) {
                // Index 0 reads "key_cache_news_media_category_top_list0", index 1 reads
                // "...list1", and so on up to count - 1.
                String key = "key_cache_news_media_category_top_list" + index;
                Intrinsics.checkNotNullParameter(key, "key");
                // Starts empty, so a missing value or a failed read skips this index.
                String json = "";
                try {
                    String value = MMKV.defaultMMKV().decodeString(key);
                    if (value != null) {
                        json = value;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = ShareHelper.getGson();
                    Intrinsics.checkNotNullExpressionValue(gson, "getGson()");
                    // A parse failure jumps to the outer catch, which ends the whole loop but
                    // keeps the entries already added.
                    topCategories.add((NewsTopCategory) gson.fromJson(json, new MMKVNewsRepository.TopCategoryListType().getType()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNullExpressionValue(newsCategories, "list");
        // Drops the category with id 1801; for example ids [1801, 5, 7] leave [5, 7] in the
        // activity's categories.
        final ArrayList filteredCategories = new ArrayList();
        for (Object item : newsCategories) {
            if (((NewsCategory) item).getId() != 1801) {
                filteredCategories.add(item);
            }
        }
        preferenceSettingsActivity.categories = filteredCategories;
        // Each id that matches a category marks it checked and appends it to categoryList, in the
        // order of ids; for example ids [7, 5] append 7 and then 5.
        if (ids != null) {
            Iterator idIterator = ids.iterator();
            while (idIterator.hasNext()) {
                int intValue = ((Number) idIterator.next()).intValue();
                Iterator<NewsCategory> categoryIterator = preferenceSettingsActivity.categories.iterator();
                while (categoryIterator.hasNext()) {
                    NewsCategory next = categoryIterator.next();
                    if (intValue == next.getId()) {
                        next.setCheck(true);
                        preferenceSettingsActivity.categoryList.add(next);
                    }
                }
            }
        }
        ArrayList<NewsCategory> categories = preferenceSettingsActivity.categories;
        // collectionSizeOrDefault gives the list's size as the initial capacity, so the copy list
        // is sized for one deepCopy per category.
        ArrayList copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories, 10));
        Iterator<NewsCategory> copyIterator = categories.iterator();
        while (copyIterator.hasNext()) {
            copies.add(copyIterator.next().deepCopy());
        }
        // Taken after the preselected categories were marked, so originPreferences reflects the
        // starting selection.
        preferenceSettingsActivity.originPreferences = copies;
        ArrayList<NewsCategory> selectedCopy = new ArrayList<>();
        // A separate list, so later adds to or removes from categoryList do not change the list
        // stored in the map.
        selectedCopy.addAll(preferenceSettingsActivity.categoryList);
        preferenceSettingsActivity.categoryMap.put(preferenceSettingsActivity.selectedTopCategory, selectedCopy);
        ArrayList<NewsCategory> allCategories = preferenceSettingsActivity.categories;
        ArrayList<NewsCategory> uncheckedCategories = new ArrayList<>();
        for (NewsCategory category : allCategories) {
            if (!category.isCheck()) {
                uncheckedCategories.add(category);
            }
        }

        // Group the unchecked categories under their top category
        for (NewsCategory category : uncheckedCategories) {
            // A category joins every top category with the same top id; one whose top id matches
            // none is left out of categoryMap.
            for (NewsTopCategory newsTopCategory : topCategories) {
                if (category.getCategoryTopId() == newsTopCategory.getCategoryTopId()) {
                    // If selectedTopCategory equals this top category, unchecked entries are
                    // appended to the selected list stored above.
                    if (preferenceSettingsActivity.categoryMap.containsKey(newsTopCategory)) {
                        ArrayList<NewsCategory> existing = preferenceSettingsActivity.categoryMap.get(newsTopCategory);
                        if (existing != null) {
                            existing.add(category);
                        }
                    } else {
                        ArrayList<NewsCategory> newGroup = new ArrayList<>();
                        newGroup.add(category);
                        preferenceSettingsActivity.categoryMap.put(newsTopCategory, newGroup);
                    }
                }
            }
        }
        // The selection handler gets the top categories loaded above, so the adapter and the
        // handler use the same top category list.
        preferenceSettingsActivity.listAdapter = new InterestSectionAdapter(preferenceSettingsActivity, new CategorySelectionHandler(preferenceSettingsActivity, topCategories));
        preferenceSettingsActivity.getBinding().listView.setAdapter(preferenceSettingsActivity.listAdapter);
        InterestSectionAdapter interestSectionAdapter = preferenceSettingsActivity.listAdapter;
        if (interestSectionAdapter != null) {
            // The sections come from categoryMap as it stands after grouping; the adapter is set
            // on the list view first.
            interestSectionAdapter.updateSections(preferenceSettingsActivity.categoryMap);
        }
    }

    public PreferenceCategoryObserver(PreferenceSettingsActivity preferenceSettingsActivity, List list) {
        this.activity = preferenceSettingsActivity;
        this.selectedIds = list;
    }
}
