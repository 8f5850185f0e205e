/*
 * Subclass of TypeToken that captures NewsCategory as a type Gson can deserialize into.
 */
package home.category

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsCategory

class NewsCategoryTypeToken : TypeToken<NewsCategory>()
