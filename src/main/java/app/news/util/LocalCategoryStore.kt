package app.news.util

import com.telrenia.android.localnews.NewsApplication

/**
 * The category list bundled with the app (assets/categories.json: top_list and list, each entry
 * with its names per language and, for list, the countries it is offered in). It is read when no
 * category list from the server is cached yet.
 */
object LocalCategoryStore {

    private const val ASSET_NAME = "categories.json"

    /** The bundled JSON, or null when the app carries none or it can't be read. */
    fun getCategoriesJson(): String? = try {
        NewsApplication.appHelper.getContext().assets.open(ASSET_NAME).bufferedReader().use { it.readText() }
    } catch (e: Exception) {
        null
    }
}
