/*
 * Pairs a lang string with the category name text for that language.
 */
package com.telrenia.android.localnews.network.rsp

data class CategoryName(val lang: String, val name: String)
