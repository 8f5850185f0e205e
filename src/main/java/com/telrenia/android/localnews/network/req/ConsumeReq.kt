/*
 * Paged consume request body: a category type plus the page number to fetch.
 */
package com.telrenia.android.localnews.network.req

data class ConsumeReq(val type: Int, val page_no: Int)
