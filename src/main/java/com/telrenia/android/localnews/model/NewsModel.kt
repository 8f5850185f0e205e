/*
 * Defines a closed set of list item kinds, each a data class holding a News, a text, media or
 * weather data, or a list of News, so a `when` over NewsModel must cover every subtype. The
 * companion holds shared String type tags and a count limit.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.UUID

sealed class NewsModel {
    companion object {
        const val TYPE_OFFLINE = "offline"
        const val TYPE_FORYOU = "foryou"
        const val TYPE_FAVOR = "favor"
        const val TYPE_TOP = "top"
        const val TYPE_FORYOU_TOP = "ForYou-Top"
        const val TYPE_DEFAULT = "image"
        const val TYPE_WEATHER = "weather"
        const val TYPE_LOCAL = "local"
        const val TYPE_SEARCH = "search"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_HEADLINES = "headlines"
        const val TYPE_MEDIA = "media"
        const val TYPE_PREFERENCE = "preference"
        const val TYPE_TOPIC = "topic"
        const val TYPE_DEEPLINK = "deeplink"
        const val TYPE_PUSH = "push"
        const val TYPE_NEWS_PUSH = "news_push"
        const val TYPE_HOT_WORD = "hot_word"
        const val TYPE_HOT_COMMENT_PUSH = "hot_comment_push"
        const val TYPE_RESIDENT_PUSH = "resident_push"
        const val TYPE_POP_RECOMMEND = "pop_recommend"
        const val TYPE_HOT_COMMENT = "hot_comment"
        const val CONTINUE_NEWS = "ContinueNews"
        const val MAX_HOT_HEAD_COUNT = 8
    }

    data class CommonNewsItem(val news: News) : NewsModel() {
        /**
         * Because groupId is declared in the body rather than the constructor, it is left out of
         * equals, hashCode, toString and copy, so two items with the same news compare equal
         * whatever their groups; it starts at -1.
         */
        var groupId = -1
    }

    data class SearchNewsItem(val news: News) : NewsModel()

    data class HotCommentNewsItem(val news: News) : NewsModel() {
        var groupId = -1
    }
    data class ExpandItem(var desc: String) : NewsModel() {
        var groupId = -1
    }
    data class BottomMoreItem(var desc: String) : NewsModel() {
        var groupId = -1
    }
    data class BottomItem(var desc: String) : NewsModel() {
        var groupId = -1
    }

    data class HintNoticeItem(var desc: String) : NewsModel()

    data class FollowMediaItem(
        var medias: List<NewsMedia>,
        val num: Int
    ) : NewsModel()

    data class AdItem @JvmOverloads constructor(val positionId: String, val id: String = UUID.randomUUID().toString()) :
        NewsModel()

    data class WeatherHeaderItem(val weatherInfo: WeatherInfo?, val list: List<WeatherInfo>?) :
        NewsModel()

    data class ForyouHeaderItem(val list: List<News>?) : NewsModel()

    data class ForyouTopicItem(val list: List<News>) : NewsModel()
    data class HintHeadItem(val desc: String) : NewsModel()
}
