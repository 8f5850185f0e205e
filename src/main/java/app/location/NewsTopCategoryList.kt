package app.location

import app.base.BaseValueHolder
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

/**
 * A holder typed for NewsTopCategory; all behaviour comes from BaseValueHolder.
 */
class NewsTopCategoryList : BaseValueHolder<NewsTopCategory>()
