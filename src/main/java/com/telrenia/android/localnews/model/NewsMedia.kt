/*
 * Holds one news source as read from JSON, with each @SerializedName key mapped to a Kotlin
 * property; follow and locale carry no annotation, so Gson matches them by field name.
 * isOriginContentChange answers whether a source's own data differs between two instances.
 * getContentSame answers a narrower question, whether two instances are the same source with the
 * same follow state.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class NewsMedia(
    @SerializedName("media_id")
    val mediaId: Int,
    @SerializedName("name")
    val mediaName: String = "",
    @SerializedName("category_top_id")
    val categoryTopId: Int,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("icon_url")
    val iconUrl: String = "",
    @SerializedName("home_url")
    val homeUrl: String = "",
    @SerializedName("about")
    val about: String = "",
    @SerializedName("contact")
    val contact: String = "",
    @SerializedName("order_num")
    val orderNum: Int,
    @SerializedName("recommend")
    val recommend: Int,
    @SerializedName("recommend_order_num")
    val recommendOrderNum: Int,
    @SerializedName("show_flag")
    val showFlag: Int,
    var follow: Int,
    val locale: String = "",
    @SerializedName("follow_time")
    val insertTime: String = "",
    @SerializedName("area1")
    val country: String = "",
    @SerializedName("area2")
    val province: String = "",
    @SerializedName("area3")
    val city: String = "",
    @SerializedName("category_recommend")
    val categoryRecommend: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("sequence")
    val sequence: Int
) {

    /**
     * Declared in the class body rather than the constructor, so Kotlin leaves it out of the
     * generated equals, hashCode and copy, and copy() resets it to false.
     */
    var hideLine = false

    // Compares the source fields only; follow state, locale and insert time are ignored.
    fun isOriginContentChange(other: NewsMedia): Boolean {
        // Returns true at the first field that differs, so two unrelated sources stop here on
        // mediaId.
        if (mediaId != other.mediaId) return true
        if (mediaName != other.mediaName) return true
        if (categoryTopId != other.categoryTopId) return true
        if (categoryId != other.categoryId) return true
        if (iconUrl != other.iconUrl) return true
        if (homeUrl != other.homeUrl) return true
        if (about != other.about) return true
        if (contact != other.contact) return true
        if (orderNum != other.orderNum) return true
        if (recommend != other.recommend) return true
        if (recommendOrderNum != other.recommendOrderNum) return true
        if (showFlag != other.showFlag) return true
        if (country != other.country) return true
        if (province != other.province) return true
        if (city != other.city) return true
        if (status != other.status) return true
        if (sequence != other.sequence) return true
        // Reached only when all seventeen earlier fields match, so the result rests on this last
        // field alone; hideLine is never compared.
        return categoryRecommend != other.categoryRecommend
    }

    /**
     * Ignores every other field: two instances with mediaId 7 and follow 1 count as the same even
     * if their names differ, while follow 0 versus 1 gives false.
     */
    fun getContentSame(newsMedia: NewsMedia): Boolean =
        mediaId == newsMedia.mediaId && follow == newsMedia.follow

    /**
     * Replaces the generated toString and prints neither categoryRecommend, status, sequence nor
     * hideLine.
     */
    override fun toString(): String =
        "NewsMedia(mediaId=$mediaId, mediaName='$mediaName', categoryTopId=$categoryTopId, " +
            "categoryId=$categoryId, iconUrl='$iconUrl', homeUrl='$homeUrl', about='$about', " +
            "contact='$contact', orderNum=$orderNum, recommend=$recommend, " +
            "recommendOrderNum=$recommendOrderNum, showFlag=$showFlag, country='$country', " +
            "province='$province', city='$city', follow=$follow, locale='$locale', insertTime='$insertTime')"
}
