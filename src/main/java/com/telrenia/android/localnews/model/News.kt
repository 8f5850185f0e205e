/*
 * Holds one news article as read from JSON, using the Gson names given in @SerializedName, and
 * passes it between Android components as a Parcelable. Nested values parsed from the network
 * (hotComment, coverList, customInfo, commentatorList) live in body properties. The *ToJson
 * methods turn them into strings for the matching *Json constructor fields, and the *FromJson
 * methods read those strings back. Predicates classify the article by which of videoId, voiceId,
 * isWebView and the two image URLs are set, and getContentType folds this into a code from 1 to 6.
 * isNewUpdate, getContentSame and equals each compare two instances on different field sets, and
 * parcel writing and reading must keep one shared field order.
 */
package com.telrenia.android.localnews.model

import android.content.Context
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.share.ShareHelper
import com.facebook.internal.g_2
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.Commentator
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Yes/no states such as isRead, isLiked and isWebView are Int flags: liked() accepts only 1, while
 * isWebStyle() accepts any nonzero value.
 */
class News constructor(
    @SerializedName("news_id")
    val newsId: Long,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("org_img_url")
    val orgImgUrl: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("content")
    var content: String = "",
    @SerializedName("link_url")
    var linkUrl: String = "",
    val author: String = "",
    var type: String = "",
    var newsType: String = "",
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("publish_time")
    val publishTime: Long,
    @SerializedName("video_url")
    val videoId: String = "",
    @SerializedName("media_id")
    val mediaId: Int = 0,
    @SerializedName("media_name")
    var mediaName: String = "",
    @SerializedName("media_icon")
    var mediaIconUrl: String = "",
    @SerializedName("media_follow")
    var followed: Int = 0,
    @SerializedName("comment_count")
    var commentCount: Int = 0,
    var isRead: Int = 0,
    var isShown: Int = 0,
    @SerializedName("media_home_url")
    var mediaHomeUrl: String = "",
    @SerializedName("content_total_length")
    val contentLength: Int = 0,
    var fullContent: String? = "",
    @SerializedName("voice_url")
    val voiceId: String = "",
    var pushShown: Int = 0,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String = "",
    var topicId: String = "",
    var duplicateShow: Int = 0,
    @SerializedName("hot_word_flag")
    var hotWordFlag: Int = 0,
    @SerializedName("share_count")
    var shareCount: Int = 0,
    var isLiked: Int = 0,
    @SerializedName("read_count")
    var readCount: Int = 0,
    var createTime: Long,
    var updateTime: Long,
    @SerializedName("tags")
    var tags: String,
    @SerializedName("category_id")
    var categoryId: Int,
    @SerializedName("area_keywords")
    var areaKeywords: String,
    @SerializedName("src_image_wh")
    var imageSize: String,
    var hotCommentJson: String,
    @SerializedName("is_web_view")
    var isWebView: Int,
    var articleTag: String,
    var coverListJson: String,
    var customInfoJson: String,
    @SerializedName("hot_tags")
    var hotTags: String,
    @SerializedName("category_tags")
    var categoryTags: String,
    @SerializedName("push_group")
    var pushGroup: Int,
    var commentatorListJson: String,
    var lastReadTime: Long
) : Parcelable {
    // 是否热点
    @SerializedName("hot_flag")
    var isHot: Int = 0

    // Parsed form of the hot comment; hotCommentJson holds its string form, and hotCommentToJson
    // and getHotCommentFromJson convert between the two.
    @SerializedName("hot_comment")
    var hotComment: Comment? = null

    @SerializedName("commentator_list")
    var commentatorList: MutableList<Commentator> = ArrayList()

    // getCoverByIndex keeps only the text before the first space of an entry, so entries may carry
    // extra text after the URL; isEntityNewsChange compares only the list's size.
    @SerializedName("cover_list")
    var coverList: List<String> = mutableListOf()

    // When this is null, isCustomNewsForPush falls back to parsing customInfoJson.
    @SerializedName("custom_info")
    var customInfo: CustomInfo? = null
    // Separate from newsId and left out of equals and hashCode; it is parceled after all
    // constructor fields, together with isLast.
    var id: Long = 0
    // Set at creation; getContentSame measures the other instance's age from its publishTime up to
    // this moment. It is not parceled, so an unparceled copy gets the time it was rebuilt.
    var loadTime: Long = System.currentTimeMillis()
    var imageContents: ArrayList<String>? = ArrayList()
    var isLast: Boolean = false
    // Passes the defaults in primary-constructor order, with every time value 0 and every string
    // empty.
    constructor(): this(0,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        0,
        0,
        "",
        0,
        "",
        "",
        0,
        0,
        0,
        0,
        "",
        0,
        "",
        "",
        0,
        "",
        "", 0,
        0, 0, 0,
        0,
        0,
        0, "", 0, "", "", "", 0, "", "", "", "", "", 0, "", 0){
            // Reassigned after the defaults so a no-argument instance starts with fresh empty
            // lists and the current time.
            loadTime = System.currentTimeMillis()
        imageContents = ArrayList()
        coverList = ArrayList()
        commentatorList = ArrayList()
    }

    // Reads values in exactly the order writeToParcel writes them; adding, removing or moving a
    // field on one side alone shifts every later read. Null strings become empty, so fullContent
    // is never null after unparceling.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readLong()
    ) {
        // Read last because writeToParcel writes id and isLast after lastReadTime, once the
        // primary constructor has taken all its values.
        id = parcel.readLong()
        isLast = parcel.readByte() != 0.toByte()
    }

    // Returns the part of the chosen entry before its first space, e.g. "a.jpg 640*480" gives
    // "a.jpg"; an index outside the list gives null.
    fun getCoverByIndex(index: Int): String? {
        if (index < 0 || index >= coverList.size) {
            return null
        }

        // Any exception during split or trim also gives null instead of reaching the caller.
        return try {
            coverList[index].split(" ")[0].trim()
        } catch (e: Exception) {
            null
        }
    }

    // Copies from this instance into origin, not the other way; only body text and media fields
    // change, so counters, flags and ids on origin stay as they were.
    fun copyDetailInfo(origin: News) {
        //仅更新正文，mediaInfo
        origin.fullContent = fullContent
        origin.content = content
        origin.mediaName = mediaName
        origin.mediaIconUrl = mediaIconUrl
        origin.mediaHomeUrl = mediaHomeUrl
        origin.followed = followed
    }

    private fun shareLikeRead(): String {
        return "\nshareCount: $shareCount, likeCount: $likeCount, " +
                "isLike:$isLiked, " +
                "readCount: $readCount "
    }

    override fun toString(): String {
        return "News(newsId=$newsId, mediaId=$mediaId, newsType=$newsType, contentLength = $contentLength, title='$title, publishTime=$publishTime, isRead=$isRead, isShown=$isShown, isLast=$isLast, loadTime=$loadTime') ${shareLikeRead()}"
    }

    // Like toString and shortToString, this only builds text from a chosen set of fields; the
    // shown code never parses it back.
    fun toUpdateString(): String {
        return "News(newsId=$newsId, id = $id, title='$title' linkUrl=$linkUrl, mediaName=$mediaName, type=$type,  publishTime=$publishTime, isRead=$isRead)"
    }

    fun titleIdString(): String {
        return "News(newsId=$newsId, id = $id, title='$title' mediaId=$mediaId, newsType=$newsType,  publishTime=$publishTime, isRead=$isRead)"
    }

    fun shortToString(): String {
        return "News(newsId=$newsId, mediaId=$mediaId, newsType=$newsType,  publishTime=$publishTime, isRead=$isRead, isLast=$isLast, loadTime=$loadTime, title='$title')"
    }

    // Prefers orgImgUrl over imgUrl and returns an empty string when neither is set, so it agrees
    // with hasCover().
    fun getCover(): String {
        if (orgImgUrl.isNotEmpty()) return orgImgUrl
        if (imgUrl.isNotEmpty()) return imgUrl
        return ""
    }

    fun getPublish(context: Context): String {
        return g_2.g(context, publishTime)
    }

    // Only the value 1 counts as liked; any other nonzero value returns false.
    fun liked(): Boolean {
        return isLiked == 1
    }

    fun hasCover(): Boolean {
        return orgImgUrl.isNotEmpty() || imgUrl.isNotEmpty()
    }

    fun isVideoNews(): Boolean {
        return videoId.isNotEmpty()
    }

    fun isVoiceNews(): Boolean {
        return voiceId.isNotEmpty()
    }

    // Web-style articles are excluded even when they have neither video nor voice.
    fun isTextNews(): Boolean {
        return !isVideoNews() && !isVoiceNews() && !isWebStyle()
    }

    fun isWebStyle(): Boolean {
        return isWebView != 0
    }

    // Codes: with a cover, text 2, video 3 and voice 5; without one, text 1, video 4 and voice 6.
    // Video wins when both videoId and voiceId are set, so a covered item with both gives 3.
    // isWebView plays no part, so a web-style item with no media counts as text here.
    fun getContentType(): Int {
        return if (hasCover()) {
            if (isVideoNews()) {
                3
            } else if (isVoiceNews()) {
                5
            } else {
                2
            }
        } else {
            if (isVideoNews()) {
                4
            } else if (isVoiceNews()) {
                6
            } else {
                1
            }
        }
    }

    fun isMediaNews(): Boolean {
        return isVideoNews() || isVoiceNews()
    }

    // True only when the int stored under browser_mode_key in the default MMKV instance equals 2,
    // the item is not video and it has a cover. Any exception while reading is printed and gives
    // false.
    fun noPicModeHasCover(): Boolean {
        return try {
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0) == 2 && !isVideoNews() && hasCover()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // Parses imageSize of the form width*height, e.g. "640*480" gives Point(640, 480); an empty
    // string gives null at once.
    fun getCoverImageSize(): Point? {
        if (imageSize.isEmpty()) return null
        try {
            val size = imageSize.trim()
            if (size.contains("*")) {
                val array = size.split("*")
                // A zero in either part gives null. The parts are not trimmed, so "640 * 480"
                // makes toInt throw, and the caught exception also gives null.
                if (array.size > 1 && array[0].toInt() != 0 && array[1].toInt() != 0) {
                    return Point(array[0].toInt(), array[1].toInt())
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    // With customInfo set, this is true only if both its title and content are nonempty. Otherwise
    // customInfoJson is parsed: an empty string gives false, and Gson parse errors are not caught
    // here.
    fun isCustomNewsForPush(): Boolean {
        if (customInfo != null) {
            return customInfo!!.title.isNotEmpty() && customInfo!!.content.isNotEmpty()
        } else {
            if (getCustomInfoFromJson() == null) return false
            val customInfoFromJson = getCustomInfoFromJson()
            return customInfoFromJson == null || (customInfoFromJson.title.isNotEmpty() && customInfoFromJson.content.isNotEmpty())
        }
    }

    // Only checks that fullContent is neither null nor empty; it changes nothing.
    fun fillFullContent(): Boolean {
        return !TextUtils.isEmpty(fullContent)
    }

    fun isContentShouldSplitImages(): Boolean {
        if (TextUtils.isEmpty(fullContent)) {
            return false
        }
        // Looks for the literal text <image src=" in the full body; an empty fullContent gives
        // false.
        return this.fullContent?.contains("<image src=\"") == true
    }

    // contentLength comes from the server's total length, so a larger value means content holds
    // only part of the text.
    private fun canReadMoreInApp(): Boolean {
        return contentLength > content.length
    }
    /**
     * 判断当前文章处理状态是否能够继续加载
     */
    fun needLoadFullContent() : Boolean {
        // E.g. contentLength 1200, content of 800 chars and an empty fullContent give true; once
        // fullContent is filled it gives false, even if content is still short.
        return this.canReadMoreInApp() && !this.fillFullContent()
    }

    /**
     * 是否是图片文
     */
    fun isNewsImageContent() : Boolean{
        return this.isContentShouldSplitImages()
    }
    /**
     * 图片文为1 普通文为0
     */
    fun getNewsImageContentType() : String {
        return if (this.isNewsImageContent()) "1" else "0"
    }

    /**
     * 整篇正文
     */
    fun detailNewsSetContent() {
        // Splits one content string into a preview of at most 800 chars, kept in content, and the
        // whole text, kept in fullContent. E.g. 1000 chars give an 800-char content and a
        // 1000-char fullContent, while 500 chars leave both equal. A second call would treat the
        // 800-char preview as the whole text, so call it once per freshly set content.
        val originContent = this.content
        if (originContent.length > 800) {
            this.content = originContent.subSequence(0, 800).toString()
            this.fullContent = originContent
        } else {
            this.content = originContent
            this.fullContent = originContent
        }
    }

    /**
     * 获取新闻标签
     */
    fun getNewsTags(): List<String> {
        // Returns the same list as getNewsTagsForDetail.
        return getNewsTagsForDetail()
    }

    // Splits tags on commas, trims each piece and drops blanks, e.g. " a, ,b " gives [a, b]; empty
    // tags give an empty list.
    fun getNewsTagsForDetail(): List<String> {
        val result = ArrayList<String>()
        val oriTags = tags.trim()
        if (!TextUtils.isEmpty(oriTags)) {
            oriTags.split(",").forEach {
                val trimed = it.trim()
                if (!TextUtils.isEmpty(trimed))
                    result.add(trimed)
            }
        }
        return result
    }

    // Joins the raw tags and areaKeywords strings with ", " without trimming or splitting them.
    fun getReportKeyword(): String {
        return tags + ", " + areaKeywords
    }

    // An empty string gives null, and malformed JSON is caught and also gives null, so callers
    // cannot tell the two apart.
    fun getCoverListFromJson(): List<String>? {
        return if (TextUtils.isEmpty(coverListJson)) null else {
            try {
                ShareHelper.getGson().fromJson<List<String>>(
                    coverListJson,
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    // Serializes the coverList property, not the coverListJson field; isNewUpdate compares this
    // output with another instance's coverListJson as text.
    fun coverListToJson(): String {
        return ShareHelper.getGson().toJson(coverList)
    }

    // Unlike the list readers, this does not catch Gson parse errors, so they propagate to the
    // caller.
    fun getCustomInfoFromJson(): CustomInfo? {
        return if (TextUtils.isEmpty(customInfoJson)) null else {
            ShareHelper.getGson().fromJson<CustomInfo>(
                customInfoJson,
                object : TypeToken<CustomInfo>() {}.type
            )
        }
    }

    // A null customInfo gives an empty string, which getCustomInfoFromJson reads back as null.
    fun customInfoToJson(): String {
        if (customInfo == null) return ""
        return ShareHelper.getGson().toJson(customInfo)
    }

    // Parse errors propagate here too; isNewUpdate calls this on the instance it is given.
    fun getHotCommentFromJson(): Comment? {
        return if (TextUtils.isEmpty(hotCommentJson)) null else {
            ShareHelper.getGson().fromJson<Comment>(
                hotCommentJson,
                object : TypeToken<Comment>() {}.type
            )
        }
    }

    fun hotCommentToJson(): String {
        if (hotComment == null) return ""
        return ShareHelper.getGson().toJson(hotComment)
    }

    // Catches parse errors and returns null, like getCoverListFromJson.
    fun getCommentatorListFromJson(): List<Commentator>? {
        return if (TextUtils.isEmpty(commentatorListJson)) null else {
            try {
                ShareHelper.getGson().fromJson<List<Commentator>>(
                    commentatorListJson,
                    object : TypeToken<List<Commentator>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    fun commentatorListToJson(): String {
        return ShareHelper.getGson().toJson(commentatorList)
    }

    // Returns false only when every checked field matches dbNews; any mismatch, or type equal to
    // "favor", gives true. Counters count as changed only when they grow: likeCount 5 against a
    // stored 7 still matches, while 8 against 7 gives true. An empty commentatorListJson in dbNews
    // parses to null, which never equals this list, so it gives true.
    fun isNewUpdate(dbNews: News): Boolean {
        val hotCommentFromJson = dbNews.getHotCommentFromJson()
        val commentatorListFromJson = dbNews.getCommentatorListFromJson()
         if (dbNews.publishTime == publishTime && likeCount <= dbNews.likeCount && shareCount <= dbNews.shareCount &&
             readCount <= dbNews.readCount && type != "favor" && tags == dbNews.tags &&
            areaKeywords == dbNews.areaKeywords && imageSize == dbNews.imageSize && commentCount == dbNews.commentCount &&
             hotComment == hotCommentFromJson && coverListToJson() == dbNews.coverListJson && commentatorList == commentatorListFromJson)
             return false
        return true
    }

    // Below 1000 the raw number is shown. From 1000 to 999999 it is shown in thousands with one
    // decimal, cut down by RoundingMode.DOWN, e.g. 1999 gives 1.9k. Larger values are shown in
    // millions, e.g. 2560000 gives 2.5M. Negative counts fall in the first branch, and the decimal
    // separator follows the default locale.
    fun getFormatShare(): String {
        return when {
            shareCount < 1000 -> "$shareCount"
            shareCount in 1000..999999 -> {
                val df1 = DecimalFormat("0.0")
                df1.roundingMode = RoundingMode.DOWN
                "${df1.format(shareCount / 1000.0)}k"
            }
            else -> {
                val df1 = DecimalFormat("0.0")
                df1.roundingMode = RoundingMode.DOWN
                "${df1.format(shareCount / 1000000.0)}M"
            }
        }
    }

    // Formats readCount the same way getFormatShare formats shareCount.
    fun getFormatRead(): String {
        return when {
            readCount < 1000 -> "$readCount"
            readCount in 1000..999999 -> {
                val df1 = DecimalFormat("0.0")
                df1.roundingMode = RoundingMode.DOWN
                "${df1.format(readCount / 1000.0)}k"
            }
            else -> {
                val df1 = DecimalFormat("0.0")
                df1.roundingMode = RoundingMode.DOWN
                "${df1.format(readCount / 1000000.0)}M"
            }
        }
    }

    // True when any listed field differs. coverList is compared by size only, so replacing covers
    // with the same count is not a change; content text, isRead and mediaName are not checked.
    private fun isEntityNewsChange(news: News): Boolean {
        return !(title == news.title
                && orgImgUrl == news.orgImgUrl
                && imgUrl == news.imgUrl
                && contentLength == news.contentLength
                && isLast == news.isLast
                && videoId == news.videoId
                && voiceId == news.voiceId
                && shareCount == news.shareCount
                && likeCount == news.likeCount
                && commentCount == news.commentCount
                && tags == news.tags
                && areaKeywords == news.areaKeywords
                && hotComment == news.hotComment
                && coverList.size == news.coverList.size)
    }

    // Equal when the whole hours elapsed since publishTime match the whole hours between news's
    // publishTime and loadTime, and no listed field changed. E.g. publishTime 0 and now at
    // 7,300,000 ms give 2; news with publishTime 0 and loadTime 7,500,000 also gives 2, so the
    // ages match. Because of integer division, the result can flip as time passes.
    fun getContentSame(news: News): Boolean {
        val timeNow = System.currentTimeMillis()
        return (timeNow - publishTime) / 3600000L == (news.loadTime - news.publishTime) / 3600000L && !isEntityNewsChange(news)
    }


    // The order of writes here fixes the parcel layout read by the Parcel constructor; body
    // properties other than id and isLast are not written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(newsId)
        parcel.writeString(title)
        parcel.writeString(orgImgUrl)
        parcel.writeString(imgUrl)
        parcel.writeString(content)
        parcel.writeString(linkUrl)
        parcel.writeString(author)
        parcel.writeString(type)
        parcel.writeString(newsType)
        parcel.writeInt(likeCount)
        parcel.writeLong(publishTime)
        parcel.writeString(videoId)
        parcel.writeInt(mediaId)
        parcel.writeString(mediaName)
        parcel.writeString(mediaIconUrl)
        parcel.writeInt(followed)
        parcel.writeInt(commentCount)
        parcel.writeInt(isRead)
        parcel.writeInt(isShown)
        parcel.writeString(mediaHomeUrl)
        parcel.writeInt(contentLength)
        parcel.writeString(fullContent)
        parcel.writeString(voiceId)
        parcel.writeInt(pushShown)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(topicId)
        parcel.writeInt(duplicateShow)
        parcel.writeInt(hotWordFlag)
        parcel.writeInt(shareCount)
        parcel.writeInt(isLiked)
        parcel.writeInt(readCount)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeString(tags)
        parcel.writeInt(categoryId)
        parcel.writeString(areaKeywords)
        parcel.writeString(imageSize)
        parcel.writeString(hotCommentJson)
        parcel.writeInt(isWebView)
        parcel.writeString(articleTag)
        parcel.writeString(coverListJson)
        parcel.writeString(customInfoJson)
        parcel.writeString(hotTags)
        parcel.writeString(categoryTags)
        parcel.writeInt(pushGroup)
        parcel.writeString(commentatorListJson)
        parcel.writeLong(lastReadTime)
        // Written after all constructor fields, matching the reads in the Parcel constructor body.
        parcel.writeLong(id)
        parcel.writeByte(if (isLast) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Gives a rough size: the UTF-8 byte lengths of selected strings plus fixed 4- and 8-byte
    // allowances. fullContent, coverListJson, commentatorListJson and several other strings are
    // not counted, so the result equals neither the parcel size nor the JSON size.
    fun deduceStorageSize(): Int {
        var size = 8
        size += title.toByteArray().size
        size += orgImgUrl.toByteArray().size
        size += thumbnailUrl.toByteArray().size
        size += imgUrl.toByteArray().size
        size += content.toByteArray().size
        size += linkUrl.toByteArray().size
        size += author.toByteArray().size
        size += type.toByteArray().size
        size += 4 + 8
        size += videoId.toByteArray().size + 8
        size += voiceId.toByteArray().size + 4
        size += newsType.toByteArray().size
        size += mediaName.toByteArray().size
        size += mediaIconUrl.toByteArray().size + 4 + 4 + 4

        size += mediaHomeUrl.toByteArray().size + 4 + 4 + 4 + 4 + 4 + 4
        size += tags.toByteArray().size
        size += areaKeywords.toByteArray().size

        size += hotCommentJson.toByteArray().size
        size += customInfoJson.toByteArray().size

        return size
    }

    // Compares content, media and counter fields only. newsId, id, isRead, tags and every time
    // except publishTime are ignored, so two records with different newsId can be equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is News) return false
        if (title != other.title) return false
        if (orgImgUrl != other.orgImgUrl) return false
        if (imgUrl != other.imgUrl) return false
        if (content != other.content) return false
        if (linkUrl != other.linkUrl) return false
        if (author != other.author) return false
        if (type != other.type) return false
        if (newsType != other.newsType) return false
        if (likeCount != other.likeCount) return false
        if (publishTime != other.publishTime) return false
        if (voiceId != other.voiceId) return false
        if (videoId != other.videoId) return false
        if (mediaId != other.mediaId) return false
        if (mediaName != other.mediaName) return false
        if (mediaIconUrl != other.mediaIconUrl) return false
        if (followed != other.followed) return false
        if (commentCount != other.commentCount) return false
        if (mediaHomeUrl != other.mediaHomeUrl) return false
        if (contentLength != other.contentLength) return false
        if (shareCount != other.shareCount) return false
        if (isLiked != other.isLiked) return false
        return true
    }

    // Uses exactly the fields that equals compares, so equal objects get equal hashes.
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + orgImgUrl.hashCode()
        result = 31 * result + imgUrl.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + newsType.hashCode()
        result = 31 * result + likeCount
        result = 31 * result + publishTime.hashCode()
        result = 31 * result + voiceId.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + mediaId
        result = 31 * result + mediaName.hashCode()
        result = 31 * result + mediaIconUrl.hashCode()
        result = 31 * result + followed
        result = 31 * result + commentCount
        result = 31 * result + mediaHomeUrl.hashCode()
        result = 31 * result + contentLength.hashCode()
        result = 31 * result + shareCount
        result = 31 * result + isLiked
        return result
    }

    // Named CREATOR because Android's Parcelable mechanism looks up a static field by that name;
    // createFromParcel hands the parcel to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            return News(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, which the parcel reader then fills.
         */
        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }

}
