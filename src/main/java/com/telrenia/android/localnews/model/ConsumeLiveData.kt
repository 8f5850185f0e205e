/*
 * Holds one page of consume list items and a no-network flag.
 */
package com.telrenia.android.localnews.model

data class ConsumeLiveData(val noNetWork:Boolean,val page: Int, val list: List<ConsumeModel>)
