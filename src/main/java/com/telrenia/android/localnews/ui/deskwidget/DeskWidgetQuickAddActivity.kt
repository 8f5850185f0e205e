/*
 * Lets the user ask the launcher to pin one of six home-screen widgets, a small, long and big
 * variant each of news and weather. createBinding inflates the layout, checks eighteen required
 * views and keeps the root plus six text views; afterViewBound then gives each text view a click
 * handler that calls requestPinAppWidget for one widget provider. The AppWidgetManager is shared
 * by all six handlers and fetched lazily, so the first click obtains it.
 */
package com.telrenia.android.localnews.ui.deskwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.deskwidget.BigNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.BigWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.deskwidget.MinNewsDeskWidget
import com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget
import ui.base.ToolbarBaseActivity
import app.news.util.setThrottledClickListener
import databinding.ActivityDeskWidgetQuickAddBinding

class DeskWidgetQuickAddActivity : ToolbarBaseActivity<ActivityDeskWidgetQuickAddBinding>() {
    companion object

    /**
     * Lazy creation means getInstance is called with this activity as context on first access,
     * which in this file is the first tap on a widget button, and every later tap reuses the same
     * manager.
     */
    val widgetManager:AppWidgetManager by lazy {
        AppWidgetManager.getInstance(this)
    }
    /**
     * Only the toolbar is touched here, with the App_Widget_Fastadd title; the six buttons are
     * wired in afterViewBound.
     */
    override fun init() {
        setToolbarTitle(getString(R.string.App_Widget_Fastadd))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
    }

    /**
     * Each text view maps to exactly one widget provider class through a ComponentName built from
     * this activity; adding a widget size means adding a view to the layout, a field to the
     * binding and a handler here.
     */
    override fun afterViewBound() {
        binding.tvMinNews.setThrottledClickListener {
            // With null extras and a null success callback the request only asks the launcher to
            // show its pin prompt; this activity learns neither whether the user accepted nor
            // whether the launcher supports pinning.
            widgetManager.requestPinAppWidget(ComponentName(this, MinNewsDeskWidget::class.java),null,null)
        }
        binding.tvMinWeather.setThrottledClickListener {
            widgetManager.requestPinAppWidget(ComponentName(this, MinWeatherDeskWidget::class.java),null,null)
        }
        binding.tvLongNews.setThrottledClickListener {
            widgetManager.requestPinAppWidget(ComponentName(this, LongNewsDeskWidget::class.java),null,null)
        }
        binding.tvLongWeather.setThrottledClickListener {
            widgetManager.requestPinAppWidget(ComponentName(this, LongWeatherDeskWidget::class.java),null,null)
        }
        binding.tvBigNews.setThrottledClickListener {
            widgetManager.requestPinAppWidget(ComponentName(this, BigNewsDeskWidget::class.java),null,null)
        }
        binding.tvBigWeather.setThrottledClickListener {
            widgetManager.requestPinAppWidget(ComponentName(this, BigWeatherDeskWidget::class.java),null,null)
        }
    }

    /**
     * The view groups are checked first, then the six image views, then the six text views; only
     * the text views are stored, in the order the binding constructor expects.
     */
    override fun createBinding(parent: ViewGroup?): ActivityDeskWidgetQuickAddBinding {
        val view = layoutInflater.inflate(R.layout.activity_desk_widget_quick_add, parent, false)
        // Every child view of the layout is required; the first missing one is reported by its id
        var id = R.id.cl_big_news
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
            id = R.id.cl_big_weather
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = R.id.cl_long_news
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                    id = R.id.cl_long_weather
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.cl_min_news
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                            id = R.id.cl_min_weather
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                id = R.id.iv_big_news
                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                    // The second image lookup uses iv_avatar_view, so renaming
                                    // that id in the layout makes this screen fail to bind.
                                    id = R.id.iv_avatar_view
                                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                        id = R.id.iv_long_news
                                        if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                            id = R.id.iv_long_weather
                                            if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                                id = R.id.iv_min_news
                                                if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                                    id = R.id.iv_min_weather
                                                    if (ViewBindings.findChildViewById<ShapeableImageView>(view, id) != null) {
                                                        // The big-news text view is found under the id
                                                        // unit_text, not tv_big_news, so the tvBigNews field
                                                        // and its click handler depend on that id.
                                                        id = R.id.unit_text
                                                        val tvBigNews = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                        if (tvBigNews != null) {
                                                            id = R.id.tv_big_weather
                                                            val tvBigWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                            if (tvBigWeather != null) {
                                                                id = R.id.tv_long_news
                                                                val tvLongNews = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                                if (tvLongNews != null) {
                                                                    id = R.id.tv_long_weather
                                                                    val tvLongWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                                    if (tvLongWeather != null) {
                                                                        id = R.id.tv_min_news
                                                                        val tvMinNews = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                                        if (tvMinNews != null) {
                                                                            id = R.id.tv_min_weather
                                                                            val tvMinWeather = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                                            if (tvMinWeather != null) {
                                                                                // Arguments follow the layout root with big news,
                                                                                // big weather, long news, long weather, min news and
                                                                                // min weather; swapping two would attach a handler
                                                                                // to the wrong button.
                                                                                return ActivityDeskWidgetQuickAddBinding(view as ConstraintLayout, tvBigNews,
                                                                                    tvBigWeather, tvLongNews, tvLongWeather, tvMinNews, tvMinWeather)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the id of the first view not found, e.g. if tv_long_weather is missing, id was
        // set to it just before the failed lookup and the NullPointerException names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
