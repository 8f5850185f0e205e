/*
 * Wraps a list of news groups in a var, so the whole list can be swapped for another.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.NewsGroup

data class PreferenceNewsLiveData(var groups: List<NewsGroup>)
