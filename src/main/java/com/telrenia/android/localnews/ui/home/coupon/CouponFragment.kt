/*
 * Shows coupon categories as ViewPager2 pages with a TabLayout, restoring categories saved in MMKV
 * as a count plus one JSON string per index. setupViewPager loads that list, reports any loading
 * failure to ErrorLogger with the current user, then installs a CouponPagerAdapter and a
 * TabLayoutMediator and listens for page changes. Each page change stores the position in
 * currentPage and sends a Home_<category>_Show event to the app's analytics and Firebase.
 * onDestroyView drops the mediator and the adapter, so the next setupViewPager builds fresh ones.
 */
package com.telrenia.android.localnews.ui.home.coupon

import com.android.billingclient.api.v_2
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.R
import gsonutil.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import fragmentbase.BaseBindingFragment
import app.analytics2.AnalyticsManager
import crashlog.ErrorLogger
import viewext.ViewPagerHelper
import couponui.CategoryLoader
import couponui.ConsumeCategoryTypeToken
import couponui.CouponClickListener
import couponui.CouponPagerAdapter
import databinding.FragmentCouponBinding

class CouponFragment: BaseBindingFragment<FragmentCouponBinding> (){


    /**
     * Kept so onDestroyView can reach it; null until setupViewPager runs and again after the view
     * is destroyed.
     */
    var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Lives on the fragment, not the view, so it survives onDestroyView; the page callback writes
     * it and the next pager setup reads it.
     */
    var currentPage = DEFAULT_PAGE

    val categoryLoader = CategoryLoader()

    /**
     * Indexed by page position to build event names; it keeps its previous contents when a load
     * returns no categories.
     */
    val consumeCategories = ArrayList<ConsumeCategory>()

    /**
     * Inflates main_pager with no parent; app_bar is checked but not kept, and the other four
     * views plus the root make up the binding.
     */
    override fun createBinding(): FragmentCouponBinding {
        val view = layoutInflater.inflate(R.layout.main_pager, null, false)
        // Every child view of the layout is required; the first missing one is reported by its id
        var id = R.id.app_bar
        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) != null) {
            id = R.id.fl_content
            val flContent = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (flContent != null) {
                id = R.id.pager_list
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, id)
                if (pager != null) {
                    id = R.id.tab_layout_coupon
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, id)
                    if (tabLayout != null) {
                        id = R.id.tv_submit
                        val tvSubmit = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (tvSubmit != null) {
                            return FragmentCouponBinding(view as ConstraintLayout, flContent, pager, tabLayout, tvSubmit)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViewPager() {
        binding?.let { binding->
            ViewPagerHelper.initPager(binding.pager)
            // Categories are stored as a count plus one JSON entry per index
            val categories = ArrayList<ConsumeCategory>()
            try {
                // A failed count read falls back to 0, so the loop below does not run and
                // categories stays empty.
                val count = try {
                    MMKV.defaultMMKV().f("key_consume_category_array_index")
                } catch (ex: Exception) {
                    ex.toString()
                    0
                }
                // With a count of 3 the keys read are key_consume_category0, key_consume_category1
                // and key_consume_category2.
                for (i in 0 until count) {
                    val key = "key_consume_category$i"
                    val json = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (ex: Exception) {
                        ex.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(json)) {
                        val gson = GsonUtils.getGson()
                        // A JSON string Gson cannot parse throws out of the loop into the outer
                        // catch, so categories read before it are kept and later indices are not
                        // read.
                        categories.add(gson.fromJson(json, ConsumeCategoryTypeToken().type))
                    }
                }
            } catch (e: Throwable) {
                // The reporting has its own try so a failure while logging cannot escape
                // setupViewPager.
                try {
                    val errorLogger = ErrorLogger.getInstance()
                    val user: User?
                    if (v_2.d != null) {
                        v_2.d.toString()
                        user = v_2.d
                    } else {
                        // If v_2.d is empty, the user is rebuilt from the stored auth model
                        // and cached. On failure the user is null and logged as "".
                        val authModel = try {
                            val json = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model")
                            } catch (ex: Exception) {
                                ex.toString()
                                null
                            } ?: ""
                            GsonUtils.getGson().fromJson(json, AuthModel::class.java)
                        } catch (ex: Exception) {
                            ex.toString()
                            null
                        }
                        v_2.d = authModel?.user
                        v_2.d.toString()
                        user = v_2.d
                    }
                    errorLogger.setCustomKey("User", user?.toString() ?: "")
                    ErrorLogger.getInstance().setCustomKey("Data", "MMKV getArray key key_consume_category")
                    ErrorLogger.getInstance().recordException(e)
                } catch (ex: Exception) {
                    ex.toString()
                }
            }
            // An empty result leaves consumeCategories as it was, e.g. the list from an earlier
            // view of this fragment.
            if (categories.isNotEmpty()) {
                consumeCategories.clear()
                consumeCategories.addAll(categories)
            }
            this@CouponFragment.binding?.let {
                val fragmentAdapter = CouponPagerAdapter(this@CouponFragment,childFragmentManager,viewLifecycleOwner.lifecycle)
                it.pager.adapter = fragmentAdapter
                tabLayoutMediator =
                    TabLayoutMediator(it.tabLayout, it.pager,com.google.android.exoplayer2.source.k_2(this@CouponFragment))
                tabLayoutMediator?.let {
                    it.a()
                }
                it.pager.d(currentPage,false)
            }

            // Keeps one page on each side of the current one built while it is off screen.
            binding.pager.setOffscreenPageLimit(1)
            binding.pager.b(object : ViewPager2.OnPageChangeCallback() {
                override fun c(position: Int) {
                    // Stored before the event is built, so even a position with no matching
                    // category still updates currentPage.
                    currentPage = position
                    try {
                        // A category named Food at position 2 gives Home_Food_Show; a position
                        // past the end of consumeCategories throws, and the catch below then sends
                        // no event.
                        val eventName = "Home_${consumeCategories[position].name}_Show"
                        if (!TextUtils.isEmpty(eventName)) {
                            AnalyticsManager.instance.submitRawEvent(eventName, null)
                            NewsApplication.instance
                            if (!TextUtils.isEmpty(eventName) && eventName != null) {
                                FirebaseAnalytics.getInstance(NewsApplication.instance).logEvent(eventName, null)
                            }
                        }
                    } catch (e: Throwable) {
                    }

                }
            })

        }
    }

    override fun setupClickListeners() {
        // Does nothing while binding is null; otherwise tvSubmit gets a CouponClickListener built
        // from this fragment and 0.
        binding?.let {
            it.tvSubmit?.setOnClickListener(CouponClickListener(this@CouponFragment, 0))
        }
    }
    /**
     * super runs first, then the mediator reference and the pager's adapter are cleared so neither
     * outlives this view through the fragment or the pager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator?.let {
            it.b()
        }
        tabLayoutMediator = null
        (binding)?.pager?.adapter = null
    }

    companion object{
        /**
         * Index of the first page, the starting value of currentPage.
         */
        const val DEFAULT_PAGE = 0
    }
}
