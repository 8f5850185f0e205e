/*
 * Subclassing Gson's TypeToken captures NewsTopCategory as a reflective type.
 */
package app.location

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class NewsTopCategoryList : TypeToken<NewsTopCategory>()
