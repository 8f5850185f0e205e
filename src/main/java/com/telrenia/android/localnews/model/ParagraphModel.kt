/*
 * Defines a sealed set of item types for a news detail list: paragraph text, topic and hot-news
 * lists, ad slots, recommended news, notices and images. Each subtype holds only the data it
 * needs, and a few fields are mutable.
 */
package com.telrenia.android.localnews.model

import java.util.UUID

sealed class ParagraphModel {

    data class NewsParagraph(val news: News, val paragraph: String, val index: Int) :
        ParagraphModel()

    /**
     * compliance defaults to true when the caller omits it.
     */
    data class NewsLastParagraph(
        var news: News, val paragraph: String, val compliance: Boolean = true
    ) : ParagraphModel()

    /**
     * 话题Item
     */
    data class TopicItem(val list: List<News>, val totalNum: Int) : ParagraphModel()

    /**
     * 热点新闻Item
     */
    data class HotNewsItem(val list: List<News>) : ParagraphModel()

    /**
     * Paragraph广告Item
     */
    data class AdItemParagraph(val id: String) : ParagraphModel()

    /**
     * Recommend广告Item
     */
    data class AdItemRecommendNews(val id: String) : ParagraphModel()

    /**
     * 热点评论新闻Item
     */
    data class RecommendHotCommentNews(val news: News) : ParagraphModel()

    /**
     * 普通新闻Item
     */
    data class RecommendCommonNews(val news: News) : ParagraphModel()

    data class RecommendNewsNotice(val content: String) : ParagraphModel()

    data class RecommendNews(val news: News, var hideLine: Boolean = true) : ParagraphModel()
    /**
     * paragraph and status are var, and changing them also changes this item's equals and
     * hashCode.
     */
    data class FirstParagraph(val news: News, var paragraph: String, var status: String) :
        ParagraphModel()

    data class NewsImageParagraph(val news: News, val imageUrl: String) : ParagraphModel()

    /**
     * id defaults to a new random UUID string for each instance, so two AdItems with the same
     * positionId still compare unequal.
     */
    data class AdItem(
        val positionId: String, val id: String = UUID.randomUUID().toString()
    ) : ParagraphModel()
}
