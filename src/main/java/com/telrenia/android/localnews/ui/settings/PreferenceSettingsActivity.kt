/*
 * Shows the news category preferences and saves the user's selection when the screen is paused.
 * init logs where the screen was opened from, starts RequestCategories in the view model scope and
 * attaches PreferenceCategoryObserver and MainEventObserver to the view model's categories and
 * loadingState. Category data lives in public fields that other classes work on: categoryMap under
 * selectedTopCategory holds the current selection, and originPreferences holds the earlier one.
 * When hasChanged is set, onPause compares the two, records newly added ids, rewrites the
 * preference list in the stored auth model and launches SaveSettings.
 */
package com.telrenia.android.localnews.ui.settings

import app.newsfeed2.InterestSectionAdapter
import app.news.util.Analytics
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.NewsBaseActivity
import ui.binding.ListHeaderBinding
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.event.PreferenceEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import app.share.ShareHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import listener.ActivityClickListener
import app.main.MainEventObserver
import app.location.PreferenceCategoryObserver
import app.location.PreferenceViewModel
import app.location.RequestCategories
import app.location.SaveSettings
import app.kotlin.internal.AppUtils

class PreferenceSettingsActivity : NewsBaseActivity<ListHeaderBinding>() {

    val viewModel: PreferenceViewModel by viewModels()

    @JvmField
    var categories = ArrayList<NewsCategory>()
    @JvmField
    var categoryList = ArrayList<NewsCategory>()
    @JvmField
    var categoryMap = HashMap<NewsTopCategory, ArrayList<NewsCategory>>()
    @JvmField
    var originPreferences = ArrayList<NewsCategory>()
    /**
     * The key under which categoryMap holds the currently selected categories, which onPause
     * reads.
     */
    @JvmField
    val selectedTopCategory = NewsTopCategory(-1, "selected", 1000000)

    companion object {
        // Does nothing for a null activity. A missing from value is logged as an empty string in
        // init.
        fun start(context: Activity?, from: String?) {
            if (context == null) return
            val intent = Intent(context, PreferenceSettingsActivity::class.java).apply {
                putExtra("KEY_FROM", from)
            }
            context.startActivity(intent)
            // The slide-in here pairs with the slide-out-right in finish.
            context.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_slide_out_right)
    }

    override fun init() {
        val from = intent.getStringExtra("KEY_FROM") ?: ""
        Analytics.logEvent("NewsPreference_Show", "From", from)

        // The request runs in viewModelScope, so it is cancelled with the view model, not with
        // this activity.
        viewModel.apply {
            viewModelScope.launch {
                RequestCategories(this@apply)()
            }
        }

        val localCategories = com.android.billingclient.api.v_2.j()
        if (localCategories != null) {
            localCategories.toString()
        }

        binding.listView.layoutManager = LinearLayoutManager(this)

        // localCategories passes v_2.j()'s result to the observer, and it may be null.
        viewModel.categories.observe(this, PreferenceCategoryObserver(this, localCategories))

        viewModel.loadingState.observe(this, MainEventObserver(this, 1))
    }

    /**
     * onPause does nothing unless this is true, and this file only reads it.
     */
    @JvmField var hasChanged = false

    override fun onPause() {
        super.onPause()
        if (hasChanged) {
            // With no selected entry in categoryMap the whole save is skipped.
            val currentPreferences = categoryMap[selectedTopCategory] ?: return
            currentPreferences.map { it.id }.toString()
            val prevPreferences = originPreferences
            // Starts as every current name. Once boot_guide_done reads true, the names checked
            // before are removed, which leaves only the newly selected ones. For current Sports
            // and Tech with Tech checked before, it ends as Sports. Without the flag it stays
            // Sports and Tech.
            val deSelected = currentPreferences.map { it.name }.toMutableList()
            // Any failure here counts as false, so every current name is passed on.
            val isBootGuideDone = try {
                MMKV.defaultMMKV().b("boot_guide_done", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (isBootGuideDone) {
                val prevChecked = prevPreferences.filter { it.isCheck }
                val prevSelected = prevChecked.map { it.name }.toMutableList()
                deSelected.removeAll(prevSelected)
                val newAdded = mutableListOf<NewsCategory>()
                // Matched by id rather than by name. In the same example newAdded holds only
                // Sports, and ids are stored under new_add_category only when the list is not
                // empty.
                currentPreferences.forEach { current ->
                    val find = prevChecked.find { it.id == current.id }
                    if (find == null) {
                        newAdded.add(current)
                    }
                }
                if (newAdded.isNotEmpty()) {
                    newAdded.map { it.id }.toMutableList().also {
                        AppUtils.putList("new_add_category", it)
                    }
                }
            }
            PreferenceEvent.onPreferenceEvent(deSelected)

            try {
                MMKV.defaultMMKV().r("boot_guide_done", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // update preference if changed
            val selectedIds = ArrayList<Int>()
            currentPreferences.forEach { category ->
                selectedIds.add(category.id)
            }
            // postValue delivers on the main thread later, so observers see loading after onPause
            // returns.
            viewModel.loadingState.postValue(true)
            // A read or parse error leaves authModel null, and then only SaveSettings runs.
            var authModel: AuthModel? = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ShareHelper.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val model = authModel
            if (model != null) {
                // The ids are replaced only when the user already has a preferenceCategories list.
                // A null list leaves the stored model as it was.
                val preferenceCategories = model.user.preferenceCategories
                if (preferenceCategories != null) {
                    preferenceCategories.clear()
                    preferenceCategories.addAll(selectedIds)
                    try {
                        MMKV.defaultMMKV()
                        val json = ShareHelper.getGson().toJson(model)
                        try {
                            MMKV.defaultMMKV().q("key_auth_model", json)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    com.android.billingclient.api.v_2.n()
                }
            }
            // SaveSettings gets the ids and a mutable holder for the model. If it leaves a
            // non-null model in the holder, that model replaces the local authModel.
            f0_2.a(Dispatchers.IO).launch {
                val authRef = Ref.ObjectRef<AuthModel?>().apply { element = authModel }
                SaveSettings(selectedIds, authRef)()
                authRef.element?.also {
                    authModel = it
                }
            }
        }
    }

    override fun createBinding(root: ViewGroup?) = ListHeaderBinding.inflate(layoutInflater, root, false)

    override fun shouldShowBackButton() = false

    @JvmField
    var listAdapter: InterestSectionAdapter? = null

    override fun afterViewBound() {
        binding.rootView.setOnClickListener(ActivityClickListener(this, 1))
    }
}
