/*
 * Supplies news categories and hot news, drawing on MMKV-backed cache entries, a bundled category
 * JSON from LocalCategoryStore, or the network. loadCachedCategories first tries indexed cache
 * entries for top categories, then regular categories. Only when the requested cached lists are
 * empty does it build localized lists from the bundled JSON and write them back through AppUtils.
 * getNewsMediaCategoryFromNet skips the request while its stored seconds timestamp is under 24
 * hours old, and caches what it fetches. The two list getters choose between these paths by
 * isUpdate and fill a fresh list passed as an out-parameter, while getTopNews fetches hot news and
 * drops items already in the local database.
 */
package app.prefs

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.rsp.NewsCategoriesLocal
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import app.http.api.RequestExecutor
import app.news.util.LocalCategoryStore
import zd.ApiServiceHolder
import app.share.ShareHelper
import app.kotlin.internal.AppUtils

class MMKVNewsRepository() {
    /**
     * Database handle taken once per instance from the application context; only getTopNews reads
     * it.
     */
    val db = NewsDb.getInstance(NewsApplication.getContext())

    /**
     * Each token captures one element type for Gson, because cached entries are read one object
     * per key and deserialized as single items.
     */
    class TopCategoryListType : TypeToken<NewsTopCategory>()
    class CategoryListType : TypeToken<NewsCategory>()
    class CategoriesLocalType :  TypeToken<NewsCategoriesLocal>()

    /**
     * A null argument skips that list. The method returns after the first non-empty cached list,
     * so when both lists are passed and top categories are cached, outList is left as it was.
     */
    fun loadCachedCategories(
        outTopList: ArrayList<NewsTopCategory>?,
        outList: ArrayList<NewsCategory>?
    ) {
        if (outTopList != null) {
            val cachedTopList = arrayListOf<NewsTopCategory>()
            try {
                var count = 0
                try {
                    // A missing or unreadable count stays 0, so the loop reads nothing and control
                    // falls through to the next source.
                    count = MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                for (i in 0 until count) {
                    // Entries live under the base key plus an index; for example, count 3 reads
                    // the entries suffixed 0, 1 and 2, and empty or absent entries are skipped.
                    val key = "key_cache_news_media_category_top_list" + i
                    var jsonResult = ""
                    try {
                        jsonResult = MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!TextUtils.isEmpty(jsonResult)) {
                        // A malformed entry throws to the outer catch, which ends the loop but
                        // keeps the items already parsed, so a partial list can still be returned.
                        val backBlockItem = ShareHelper.getGson()
                            .fromJson<NewsTopCategory>(jsonResult, TopCategoryListType().type)
                        cachedTopList.add(backBlockItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!cachedTopList.isNullOrEmpty()) {
                cachedTopList.toString()
                outTopList.addAll(cachedTopList)
                return
            }
        }

        // Otherwise try the cached regular categories
        if (outList != null) {
            val cachedList = arrayListOf<NewsCategory>()
            try {
                var count = 0
                try {
                    // Same count-plus-indexed-entries layout as the top list, under the regular
                    // category keys.
                    count = MMKV.defaultMMKV().decodeInt("key_news_media_category_list_array_index")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                for (i in 0 until count) {
                    val key = "key_news_media_category_list" + i
                    var jsonResult = ""
                    try {
                        jsonResult = MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!TextUtils.isEmpty(jsonResult)) {
                        val categoryItem =
                            ShareHelper.getGson().fromJson<NewsCategory>(jsonResult, CategoryListType().type)
                        cachedList.add(categoryItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!cachedList.isNullOrEmpty()) {
                cachedList.toString()
                outList.addAll(cachedList)
                return
            }
        }

        // Reached only when no requested cache gave anything; a null JSON means nothing is
        // produced and the out-lists stay as they were.
        val categoriesJson = LocalCategoryStore.getCategoriesJson()
        if (categoriesJson == null) {
            return
        }

        try {
            val local: NewsCategoriesLocal =
                ShareHelper.getGson().fromJson(categoriesJson, CategoriesLocalType().type)
            val topList = local.topList
            val list = local.list

            // Get selected country
            var selectedCountry: String = ""
            // A missing or failing country lookup falls back to US below.
            try {
                val storedCountry = MMKV.defaultMMKV().decodeString("key_select_country")
                if (storedCountry != null) selectedCountry = storedCountry
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (selectedCountry.isEmpty()) {
                selectedCountry = "US"
            }

            // Only JP and BR have their own name language; US or any other country, such as DE,
            // uses en.
            val lang = when {
                selectedCountry == "JP" -> "jp"
                selectedCountry == "BR" -> "pt_br"
                else -> "en"
            }

            val mappedTopList = arrayListOf<NewsTopCategory>()
            for (item in topList) {
                var matched = false
                var fallback: NewsTopCategory? = null
                // Each name in the wanted language adds an entry, so two matching names yield two
                // entries. The default name is used only when none matched, and if there are
                // several defaults the last one wins. An item with neither is dropped.
                item.names.forEach {
                    if (it.lang == lang) {
                        mappedTopList.add(NewsTopCategory(item.categoryTopId, it.name, item.orderNum))
                        matched = true
                    } else if (it.lang == "default") {
                        fallback = NewsTopCategory(item.categoryTopId, it.name, item.orderNum)
                    }
                }
                if (!matched && fallback != null) {
                    mappedTopList.add(fallback!!)
                }
            }

            val mappedList = arrayListOf<NewsCategory>()
            for (item in list) {
                // Unlike top categories, regular ones are kept only if their countries list holds
                // the selected country.
                if (!item.countries.contains(selectedCountry)) continue
                var matched = false
                var fallback: NewsCategory? = null
                item.names.forEach {
                    if (it.lang == lang) {
                        mappedList.add(NewsCategory(item.id, item.categoryTopId, it.name, item.orderNum))
                        matched = true
                    } else if (it.lang == "default") {
                        fallback = NewsCategory(item.id, item.categoryTopId, it.name, item.orderNum)
                    }
                }
                if (!matched && fallback != null) {
                    mappedList.add(fallback!!)
                }
            }

            // Stores the localized lists under the same base key names the cached paths use; the
            // update timestamp is left unchanged, so a network refresh is still due.
            AppUtils.putList("key_cache_news_media_category_top_list", mappedTopList)
            AppUtils.putList("key_news_media_category_list", mappedList)

            // The out-lists are filled only after both mappings and both writes succeed, so an
            // exception earlier in this block leaves them untouched.
            outTopList?.addAll(mappedTopList)
            outList?.addAll(mappedList)

            mappedTopList.toString()
            mappedList.toString()
        } catch (e: Exception) {
            e.toString()
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when a fetch ran and both lists came back non-empty; in that case it
     * stores them, stamps the time and fills the non-null out-lists. It returns false without a
     * request while the cache is fresh, and also on any failure.
     */
    suspend fun getNewsMediaCategoryFromNet(
        outTopList: ArrayList<NewsTopCategory>?,
        outList: ArrayList<NewsCategory>?
    ): Boolean {
        // 判断缓存是否有效
        var lastTime = 0L
        try {
            lastTime = MMKV.defaultMMKV().decodeLong("key_category_last_update_time");
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Times are in seconds. With lastTime 950000 and now 1000000, the age is 50000, which is
        // within 86400, so no request is made; a lastTime of 0 makes the age huge and forces a
        // fetch.
        val isCacheValid = System.currentTimeMillis() / 1000 - lastTime <= 60 * 60 * 24
        if (isCacheValid) {
            return false
        }

        val result = RequestExecutor.fetchWithDefaults(ApiServiceHolder) {
            it.fetchMediaCategories()
        }
        val response = result.data
        if (result.error == null && response != null) {
            val topList: List<NewsTopCategory>? = response.data?.topList
            val list: List<NewsCategory>? = response.data?.list
            // Both lists must be non-empty; otherwise nothing is cached and the timestamp stays
            // old, so the next call tries again.
            if (!topList.isNullOrEmpty() && !list.isNullOrEmpty()) {
                // Cache the data
                AppUtils.putLong("key_category_last_update_time", System.currentTimeMillis() / 1000)
                AppUtils.putList("key_cache_news_media_category_top_list", topList)
                AppUtils.putList("key_news_media_category_list", list)

                // Add to output parameters
                outTopList?.addAll(topList)
                outList?.addAll(list)

                return true
            }
        }

        return false
    }

    /**
     * With isUpdate true, the list is filled only if a fetch runs and succeeds. A fresh cache or a
     * failed request returns it empty without reading the cache.
     */
    suspend fun getNewsMediaCategoryList(isUpdate: Boolean): List<NewsCategory> {
        val result = arrayListOf<NewsCategory>()

        if (isUpdate) {
            // If requiring update, fetch from server
            getNewsMediaCategoryFromNet(null, result)
        } else {
            // Otherwise use cached data
            loadCachedCategories(null, result)
        }

        return result
    }

    /**
     * Top-list counterpart of getNewsMediaCategoryList, with the same empty result when the fetch
     * is skipped or fails.
     */
    suspend fun getNewsMediaCategoryTopList(isUpdate: Boolean): List<NewsTopCategory> {
        val result = arrayListOf<NewsTopCategory>()

        if (isUpdate) {
            // If requiring update, fetch from server
            getNewsMediaCategoryFromNet(result, null)
        } else {
            // Otherwise use cached data
            loadCachedCategories(result, null)
        }

        return result
    }

    /**
     * Returns null on a failed request or a null or empty list. Otherwise it returns the list
     * minus stored news, which may be empty, and also saves that list under top_hot_news.
     */
    suspend fun getTopNews(): List<News>? {
        val result = RequestExecutor.fetchWithDefaults(ApiServiceHolder) {
            it.fetchHotNews(HotNewsReq(""))
        }
        val response = result.data
        if (result.error == null && response != null) {
            val newsList: List<News>? = response.data?.list
            // Filter out news already stored in the database
            val favoriteNewsList = db.newsDao().getAllNews()
            if (!newsList.isNullOrEmpty()) {
                val result = newsList.filter { news ->
                    !favoriteNewsList.any { favorite -> favorite.newsId == news.newsId }
                }

                val cachedList = result as ArrayList<News>
                AppUtils.putList("top_hot_news", cachedList)
                return result
            }
        }

        return null
    }

    companion object {
        const val ZERO = 0

        init {
            HashMap<String, Any>()
        }
    }
}
