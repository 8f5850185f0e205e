package com.telrenia.android.localnews.network.event

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News

import app.analytics2.AnalyticsManager
import app.analytics2.ServerTimeInterceptor

import app.events.ReportStrategy

/**
 * 新闻事件
 *
 *
 * 新闻事件
 timestamp	事件时间
 newsEvent	事件名称
 media_id	来源ID
 news_id	新闻ID
 publish_time	发布时间
 title	新闻标题
 media_name	来源
 media_follow	媒体是否关注
 content_total_length	总阅读长度
 category_id	新闻频道ID
 hot_word_flag	是否重点新闻
 read_count	阅读数量
 like_count	点赞数量
 share_count	分享数量
 comment_count	评论数量
 tags	所在地标签
 area_keywords	location国家 州 城市
 topic_id	风云栏目ID
 is_web_view	是否WEBVIEW格式
 hot_tags	热点tag。
 category_tags	栏目分类
 article_tags		新闻标签
 */
class NewsEvent(private val news: News) : ReportStrategy() {

    companion object {
        private const val EVENT = "newsEvent"

        fun onNewsEvent(news: News?) {
            // A null news is dropped silently instead of being reported.
            if (news == null) return
            AnalyticsManager.instance.track(NewsEvent(news))
        }
    }

    override fun getBody(context: Context): JsonArray {
        return JsonArray().apply {
            // The News fields are copied as they are, with no defaults or validation. Each key
            // below is the name the report uses for that field.
            JsonObject().apply {
                addProperty("timestamp", ServerTimeInterceptor.currentServerTime())
                // The event name goes under "event" with value "newsEvent".
                addProperty("event", EVENT)
                addProperty("media_id", news.mediaId)
                addProperty("news_id", news.newsId)
                addProperty("publish_time", news.publishTime)
                addProperty("title", news.title)
                addProperty("media_name", news.mediaName)
                addProperty("media_follow", news.followed)
                addProperty("content_total_length", news.contentLength)
                addProperty("category_id", news.categoryId)
                addProperty("hot_word_flag", news.hotWordFlag)
                addProperty("read_count", news.readCount)
                addProperty("like_count", news.likeCount)
                addProperty("share_count", news.shareCount)
                addProperty("comment_count", news.commentCount)
                addProperty("tags", news.tags)
                addProperty("area_keywords", news.areaKeywords)
                addProperty("topic_id", news.topicId)
                addProperty("is_web_view", news.isWebView)
                addProperty("article_tags", news.articleTag)
                addProperty("hot_tags", news.hotTags)
                addProperty("category_tags", news.categoryTags)
                // The one-argument add belongs to the outer JsonArray, so the object is appended
                // as the single array item.
                add(this)
            }
        }
    }
}
