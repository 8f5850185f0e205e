/*
 * Gson-mapped response that wraps the list of consume categories.
 */
package com.telrenia.android.localnews.network.rsp

class ConsumeCategoryResp(var list: List<ConsumeCategory>)
