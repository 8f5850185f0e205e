/*
 * Builds the Me screen from MenuScreenBinding: setupViews wires each menu entry to its screen or
 * action and draws the account, while observeData binds three NewsCacheViewModel LiveData to
 * observers and starts the read-count load and the cache measurement. Cache clearing and logout
 * run on the view model's scope off the main thread. Each shows a LoadingDialog kept in a field
 * and reports back only through the view model's LiveData, whose observers close or update that
 * dialog. User info comes from the JSON stored under third_auth_key.
 */
package ui.home

import android.content.Intent
import android.text.format.Formatter
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialog.LoadingDialog
import app.main.BaseBindingFragment
import app.news.util.setThrottledClickListener
import app.news.util.showToast
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.LanteTixActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.settings.SelectLanguageActivity
import com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity
import app.dialog.RateFeedbackDialog
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ui.binding.MenuScreenBinding

/**
 * The Me tab of MainActivity: the signed-in user (from the stored third-party auth), the number of
 * news read, entries to read history, collection, followed media, my content, settings,
 * language, push settings, rating, privacy and terms, the cache size with its clear entry, and log
 * out.
 */
class MeFragment : BaseBindingFragment<MenuScreenBinding>() {

    /**
     * Scoped to this fragment, so the observers, loaders, cache clear and logout all share one
     * instance.
     */
    val viewModel: NewsCacheViewModel by viewModels()

    /** Shown while the cache is cleared; CacheSizeObserver turns it into the success state */
    @JvmField
    var cleanCacheDialog: LoadingDialog? = null

    /** Shown while logging out; closed when the result comes (NewsObserver2) */
    @JvmField
    var logoutDialog: DialogFragment? = null

    override fun createBinding(): MenuScreenBinding = MenuScreenBinding.inflate(layoutInflater)

    override fun setupViews() {
        // binding is nullable in the base class; without a view there is nothing to set up.
        val binding = binding ?: return
        // Any failure reading the package info leaves the version text empty instead of crashing
        // the screen.
        binding.versionText.text = try {
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
        binding.profileLayout.setThrottledClickListener {
            // Only a signed-out tap opens login; while signed in, the profile row does nothing.
            if (readAuth() == null) {
                startActivity(LoginActivity.createIntent(requireContext(), LoginActivity.LoginSource.Me, false))
            }
        }
        binding.menuItemHistory.setThrottledClickListener {
            startActivity(Intent(requireContext(), ReadNewsActivity::class.java))
        }
        binding.menuItemFavorites.setThrottledClickListener {
            startActivity(Intent(requireContext(), LanteTixActivity::class.java))
        }
        binding.menuItemFollowing.setThrottledClickListener {
            FollowedMediaActivity.start(activity, "Me")
        }
        binding.menuItemContent.setThrottledClickListener {
            startActivity(Intent(requireContext(), MyContentActivity::class.java))
        }
        binding.menuItemSettings.setThrottledClickListener {
            PreferenceSettingsActivity.start(activity, "Me")
        }
        binding.menuItemLanguage.setThrottledClickListener {
            startActivity(Intent(requireContext(), SelectLanguageActivity::class.java))
        }
        binding.menuItemNotifications.setThrottledClickListener {
            startActivity(Intent(requireContext(), NoticeSettingActivity::class.java))
        }
        binding.menuItemRate.setThrottledClickListener { RateFeedbackDialog().showDialog(childFragmentManager) }
        binding.menuItemPrivacy.setThrottledClickListener { PrivacyTermsActivity.launcher.start(requireContext(), true) }
        binding.menuItemTerms.setThrottledClickListener { PrivacyTermsActivity.launcher.start(requireContext(), false) }
        binding.clearCacheItem.setThrottledClickListener { clearCache() }
        binding.menuItemLogout.setThrottledClickListener { logout() }
        refreshUserInfo()
    }

    override fun observeData() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view and are not stacked
        // when the view is recreated.
        viewModel.pageNumber.observe(viewLifecycleOwner, HotNewsObserver(this, 0))
        viewModel.isRefreshing.observe(viewLifecycleOwner, NewsObserver2(this, 0))
        viewModel.isEmpty.observe(viewLifecycleOwner, CacheSizeObserver(this))
        // Runs on viewModelScope, so the load outlives the view; the loader is given only the view
        // model.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            MeReadCountLoader(viewModel).load()
        }
        loadCacheSize()
    }

    /**
     * Shows the stored third-party account (name and avatar), or the sign-in prompt when there is
     * none. Log out is offered only while signed in.
     */
    fun refreshUserInfo() {
        val binding = binding ?: return
        val auth = readAuth()
        if (auth == null) {
            binding.nameText.text = "Sign in"
            binding.emailText.text = ""
            binding.avatarImage.setImageResource(R.mipmap.ic_launcher)
            binding.menuItemLogout.visibility = View.GONE
        } else {
            binding.nameText.text = auth.name ?: ""
            // Glide.with(this) ties the avatar load to this fragment's lifecycle.
            Glide.with(this).load(auth.avatar).into(binding.avatarImage)
            binding.menuItemLogout.visibility = View.VISIBLE
        }
    }

    fun onLogoutFailed() {
        // dismissAllowingStateLoss still closes the dialog after the fragment's state is saved; a
        // null field makes this a no-op.
        logoutDialog?.dismissAllowingStateLoss()
        showToast(R.string.network_bad)
    }

    private fun readAuth(): ThirdAuthModel? = try {
        // A missing value becomes an empty string; a parse or storage failure is printed and
        // counts as signed out.
        val json = MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
        Gson().fromJson(json, ThirdAuthModel::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * Image cache, shared images and stored news, summed; a failing measure counts as zero.
     */
    private fun loadCacheSize() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            var total = 0L
            // The three sources emit into one flow in turn, each after the last finishes, and
            // collect adds up every emitted size; for example, 4000, 1500 and 0 give 5500 bytes.
            flow<Long> {
                CacheSizeFlowCollector(viewModel).collect(this)
                viewModel.ShareImageSizeCoroutine(this)
                MeNewsCacheFlowCollector(viewModel).emitTo(this)
            }.collect { total += it }
            val text = Formatter.formatFileSize(NewsApplication.appHelper.getContext(), total)
            // Views are touched only on the main thread, and binding may be null by now if the
            // view was destroyed.
            launch(Dispatchers.Main) {
                binding?.clearCacheItem?.setRightText(text)
            }
        }
    }

    private fun clearCache() {
        cleanCacheDialog = LoadingDialog().also { it.showDialog(childFragmentManager) }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val context = NewsApplication.appHelper.getContext()
            try {
                // clearDiskCache must run off the main thread, which the IO dispatcher provides
                // here.
                Glide.get(context).clearDiskCache()
                File(context.cacheDir, "temp_share_image").deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted whether or not the deletion threw, and with postValue because this runs off
            // the main thread.
            viewModel.isEmpty.postValue(true)
        }
    }

    private fun logout() {
        // The dialog is stored before the job starts, so onLogoutFailed can dismiss it whenever
        // the result arrives.
        logoutDialog = LoadingDialog().also { it.showDialog(childFragmentManager) }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            MeLogoutJob(viewModel).execute()
        }
    }

    companion object {
        @JvmField
        val defaultFlags = 0

        @JvmField
        val code = 0
    }
}
