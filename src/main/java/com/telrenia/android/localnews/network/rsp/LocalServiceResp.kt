/*
 * Gson-mapped response that wraps the list of local services.
 */
package com.telrenia.android.localnews.network.rsp

class LocalServiceResp(var list: List<LocalService>)
