/*
 * Shows an article's pictures full-screen in a ViewPager2, with cached native ads slotted between
 * them, and lets the user save the picture on screen. openImages fills the shared companion list
 * with the cover, the content pictures and the ad slots, then starts the activity with a picture
 * index. init turns that picture index into a pager position that allows for ad slots and wires
 * the adapter's callbacks. The adapter reports per-page load results into loadedSparseArray,
 * which, together with pagePosition, decides whether the download button shows. Saving writes
 * currentBitmap as a PNG into the public Pictures directory once the storage permission result
 * arrives. A drag past the last page offers an interstitial, and a companion LruCache holds
 * bitmaps keyed by path.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.LruCache
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ads2.ActivityAdListener
import app.ads2.AdHelper
import ad.cache.NativeCacheBean
import nativead.NativeAdCache
import app.analytics2.AnalyticsManager
import ui.base.NewsBaseActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.ImageModel.ImageAd
import com.telrenia.android.localnews.model.ImageModel.ImageBean
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import ui.binding.ActivityMainBinding
import app.newsfeed2.ImageListAdapter
import app.imageviewer.ImageViewerLoadTarget
import app.imageviewer.SaveGlideBitmapJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.startup.ImageLoader
import app.news.util.Analytics
import app.news.util.setThrottledClickListener
import app.news.util.showToast
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class ImageViewerActivity : NewsBaseActivity<ActivityMainBinding>() {

    companion object {

        /**
         * Shared between openImages, which rebuilds it before launching, and the activity
         * instance, which hands this same list to the adapter, so its order is the pager's page
         * order.
         */
        private val imageBeanList = ArrayList<ImageModel>()

        /**
         * The maximum size is in kilobytes, a budget of an eighth of the heap limit, and sizeOf
         * reports kilobytes to match.
         */
        val imageCache = object : LruCache<String, Bitmap?>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
            // A 1080x1920 ARGB_8888 bitmap has 8,294,400 bytes and counts as 8100; integer
            // division makes anything under 1024 bytes count as 0, and a null entry falls back to
            // LruCache's default size of 1.
            override fun sizeOf(key: String, bitmap: Bitmap?): Int {
                return bitmap?.byteCount?.div(1024) ?: super.sizeOf(key, null)
            }
        }

        /**
         * Stores a mutable copy only when no usable bitmap is cached under path; a recycled entry
         * counts as missing and gets replaced, and a null bitmap is ignored.
         */
        fun cacheBitmap(path: String, bitmap: Bitmap?) {
            if (getBitmap(path) == null && bitmap != null) {
                val copy = bitmap.copy(bitmap.config, true)
                imageCache.put(path, copy)
            }
        }

        /**
         * Any key that contains id anywhere as a substring matches; the loop walks a snapshot, so
         * the live cache can be changed while iterating.
         */
        fun removeBitmaps(id: String) {
            imageCache.snapshot()?.iterator()?.run {
                while (hasNext()) {
                    next().run {
                        if (key.contains(id)) {
                            // Drop the entry from the cache before recycling so its size is still counted
                            imageCache.remove(key)
                            value?.run {
                                if (!isRecycled) recycle()
                            }
                            remove()
                        }
                    }
                }
            }
        }

        /**
         * A recycled bitmap left in the cache is reported as absent, so callers never get one they
         * cannot draw; the size check skips the lookup on an empty cache.
         */
        fun getBitmap(path: String): Bitmap? {
            if (imageCache.size() == 0) return null
            val bitmap = imageCache.get(path)
            if (bitmap != null && bitmap.isRecycled)
                return null
            return bitmap
        }

        /**
         * position counts only ImageBean entries, with 0 the cover; init converts it into a pager
         * position once ads are placed. Clearing first means each call replaces what a previous
         * viewer showed.
         */
        fun openImages(
            context: Activity,
            position: Int,
            bean: News
        ) {
            imageBeanList.clear()

            // The cover always comes first, so the list holds at least one picture.
            imageBeanList.add(
                ImageBean(
                    0, "${context}_0", true,
                    bean.orgImgUrl, bean.imgUrl, bean.newsId
                )
            )

            // Count the cached ads that are still usable and drop the stale ones
            val adCache = NativeAdCache.getInstance()
            var adCacheCount = 0
            // Locking the cache instance keeps other code that synchronizes on it from touching
            // the list while stale entries are removed. A missing list leaves adCacheCount at 0,
            // so no ad slots are made.
            synchronized(adCache) {
                @Suppress("UNCHECKED_CAST")
                val list = adCache.adsByPlacement["IAD_PUB_10000744"] as MutableList<NativeCacheBean?>?
                if (list != null) {
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val ad = iterator.next()?.actualAd
                        if (ad != null && !ad.isExpired())
                            adCacheCount++
                        else
                            iterator.remove()
                    }
                }
            }

            // An ad slot goes before every third content picture while counted ads remain. With
            // five content pictures and one usable ad the list becomes cover, pic1, pic2,
            // ImageAd(0), pic3, pic4, pic5.
            var adIndex = 0
            bean.imageContents?.forEachIndexed { index, s ->
                val currentIndex = index + 1
                if (currentIndex % 3 == 0 && adCacheCount > 0) {
                    imageBeanList.add(ImageAd(adIndex))
                    adIndex++
                    adCacheCount--
                }
                imageBeanList.add(
                    ImageBean(
                        currentIndex, "${context}_${currentIndex}", false,
                        s, null, bean.newsId
                    )
                )
            }

            // putExtra returns the same Intent, so run hands it to startActivity.
            context.startActivity(Intent(context, ImageViewerActivity::class.java).run {
                putExtra("intent_current_index", position)
            })
            context.overridePendingTransition(R.anim.slide_in_up, R.anim.scale_down)
        }

        /**
         * Elapsed milliseconds are bucketed: 999 gives Lessthan1S, 1000 through 3000 inclusive
         * give 1-3S (2500 lands here), and 3001 or more give Morethan3S.
         */
        fun reportLoadTime(start: Long, index: Int, newsId: Long) {
            val timeInterval = System.currentTimeMillis() - start
            if (timeInterval < 1000) {
                Analytics.logEvent(
                    "OriginalPicture_Load",
                    "Times", "Lessthan1S",
                    "Location", "Follow_$index",
                    "NewsID", newsId.toString()
                )
            } else if (timeInterval in 1000..3000) {
                Analytics.logEvent(
                    "OriginalPicture_Load",
                    "Times", "1-3S",
                    "Location", "Follow_$index",
                    "NewsID", newsId.toString()
                )
            } else {
                Analytics.logEvent(
                    "OriginalPicture_Load",
                    "Times", "Morethan3S",
                    "Location", "Follow_$index",
                    "NewsID", newsId.toString()
                )
            }
        }
    }

    /**
     * Zero-based picture number from the launch intent, not counting ad slots.
     */
    private var currentIndex = 0
    var adapter: ImageListAdapter? = null
    /**
     * Adapter position of the page on screen, ad slots included; onPageSelected updates it and the
     * download button reads it.
     */
    var pagePosition = 0
    /**
     * Once true, later drags at the end skip the interstitial; it is set by the VIP path below or
     * by ActivityPictureListener when the ad shows.
     */
    var lastOneShown = false

    /**
     * The formatted time is followed directly by the 36-character UUID text, with no separator.
     */
    fun createFileName(): String? {
        val strDateTimeFormat = "yyyyMMddhhmmss"
        val date = Date()
        val dateFormat = SimpleDateFormat(strDateTimeFormat)
        val uuid = UUID.randomUUID()
        return dateFormat.format(date) + uuid
    }

    /**
     * getImageName writes this bitmap, and refreshCurrentImage stops early while it is null.
     */
    var currentBitmap: Bitmap? = null
    /**
     * Writes currentBitmap as a PNG into a new file and returns the still-open stream for the
     * caller to close; if the file cannot be opened, the exception goes to the caller, whose catch
     * reports a failed save.
     */
    private fun getImageName(): OutputStream {
        val fileSavePath: String =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()

        val imageFileName: String? = createFileName()
        val image = File(fileSavePath, imageFileName + ".png")
        val output = FileOutputStream(image)
        if (currentBitmap != null) {
            currentBitmap?.compress(Bitmap.CompressFormat.PNG, 100, output)
            // Before Android 10 the scanner broadcast makes the new file appear in the gallery.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = Uri.fromFile(image)
                sendBroadcast(mediaScanIntent)
            }
            showToast(getString(R.string.App_SaveToGallery))
            showLoadState(true)
        }
        return output
    }

    /**
     * Setting the exit animation after super.finish applies it to this close; the 0 means no enter
     * animation for the screen underneath.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.scale_down)
    }

    /**
     * Replaces the saving spinner with the icon, showing the success image only when success is
     * true.
     */
    fun showLoadState(success: Boolean) {
        binding.loading.visibility = View.GONE
        if (success)
            binding.icLoad.setImageResource(R.drawable.download_success)
        else
            binding.icLoad.setImageResource(R.drawable.download)
        binding.icLoad.visibility = View.VISIBLE
    }

    /**
     * Keyed by adapter position: true after the adapter reports a page loaded, false after a
     * failure report or when an ad page is selected; a missing key keeps the download button
     * hidden.
     */
    private val loadedSparseArray = SparseArray<Boolean>()
    override fun init() {
        if (!TextUtils.isEmpty("ImageViewer_Show")) {
            AnalyticsManager.instance.submitRawEvent("ImageViewer_Show", null)
            val context = NewsApplication.get()
            if (!TextUtils.isEmpty("ImageViewer_Show")) {
                FirebaseAnalytics.getInstance(context).logEvent("ImageViewer_Show", null)
            }
        }

        // pictureIndex counts ImageBean entries seen so far and validIndex counts ad slots met
        // before the target picture; adIndexArray maps each list index to the picture count at
        // that point, which for an ImageBean page is its one-based number.
        var validIndex = 0
        var pictureIndex = 0
        val adIndexArray = SparseArray<Int>()
        // Ads placed before the current picture shift its page position
        imageBeanList.forEachIndexed { index, model ->
            if (model is ImageBean)
                pictureIndex += 1
            else if (pictureIndex < currentIndex + 1)
                validIndex += 1
            adIndexArray.put(index, pictureIndex)
        }

        // With no ImageBean entries there is nothing to page through, so the activity closes
        // before any adapter is built.
        if (pictureIndex == 0) {
            finish()
            return
        }

        var currentIndex2 = pictureIndex
        binding.title.text = "${currentIndex + 1}/$currentIndex2"

        // In the example, pagePosition is 4 + 1 = 5, the list index of pic4, and the title reads
        // 5/6.
        pagePosition = currentIndex + validIndex

        // The first callback starts ImageLoadCoroutine on the IO dispatcher for a non-empty url.
        // The second takes a type code: 1 closes the viewer, while 2 and 3 record a position as
        // loaded or not and show or hide the download button only when that position is on screen.
        adapter = ImageListAdapter(imageBeanList, { view, url ->
            if (!TextUtils.isEmpty(url)) {
                lifecycleScope.launch(Dispatchers.IO) { ImageLoadCoroutine(url, this@ImageViewerActivity, view) }
            }
        }, { view, data, type ->
            when (type) {
                1 -> {
                    finish()
                }
                2 -> {
                    if (data is Int) {
                        loadedSparseArray.put(data, true)
                        if (data == pagePosition)
                            binding.actionDownload.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    if (data is Int) {
                        loadedSparseArray.put(data, false)
                        if (data == pagePosition)
                            binding.actionDownload.visibility = View.GONE
                    }
                }
            }
        }, pagePosition, this)
        binding.pager.adapter = adapter
        binding.pager.setCurrentItem(pagePosition, false)

        var scrollStatus = 0
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // pagePosition still holds the previous page here, since it is reassigned below.
                // When b gives false, r is called with true and the previous item gets the
                // hide_guide payload; an exception from b counts as false.
                if (position != pagePosition) {
                    val guideView = try {
                        MMKV.defaultMMKV().b("guide_view_next_image", false)
                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                        false
                    }
                    if (!guideView) {
                        try {
                            MMKV.defaultMMKV().r("guide_view_next_image", true)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                        adapter?.notifyItemChanged(pagePosition, "hide_guide")
                    }
                }

                if (imageBeanList.isEmpty()) return
                val shouldBackgroundColor = imageBeanList[position]
                pagePosition = position
                // Ad pages never offer a download: their loaded flag is forced false, and the item
                // is refreshed with the update_ad payload each time it is selected.
                if (shouldBackgroundColor is ImageAd) {
                    loadedSparseArray.put(position, false)
                    binding.actionDownload.visibility = View.GONE
                    adapter?.notifyItemChanged(position, "update_ad")
                } else {
                    // adIndexArray gives the one-based picture number, so ad slots do not inflate
                    // the count in the title.
                    binding.title.text = "${adIndexArray[position]}/$currentIndex2"
                    // Only a true entry shows the download button; false and no report yet both
                    // hide it.
                    if (loadedSparseArray[pagePosition] != null) {
                        if (loadedSparseArray[pagePosition]!!)
                            binding.actionDownload.visibility = View.VISIBLE
                        else
                            binding.actionDownload.visibility = View.GONE
                    } else {
                        binding.actionDownload.visibility = View.GONE
                    }
                    binding.icLoad.setImageResource(R.drawable.download)
                    binding.loading.visibility = View.GONE
                    binding.icLoad.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // scrollStatus holds the previous state, so this fires when a drag on the last
                // list entry ends in idle without settling on another page, as a swipe past the
                // end does; with seven entries that means pagePosition 6.
                if (imageBeanList.size >= 1 && !lastOneShown && pagePosition >= imageBeanList.size - 1 && scrollStatus == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE) {
                    // VIP users skip the ad but still get lastOneShown set, which stops the check;
                    // otherwise the flag takes whatever showInterstitial returns.
                    if (!AdHelper.isVipUser()) {
                        lastOneShown = AdHelper.showInterstitial(
                            this@ImageViewerActivity,
                            "Picture_LastOne",
                            ActivityAdListener(
                                this@ImageViewerActivity,
                                ActivityPictureListener(this@ImageViewerActivity)
                            ),
                            null
                        )
                    } else {
                        lastOneShown = true
                    }
                }
                // Recorded after the check so the next call compares against this state.
                scrollStatus = state
            }
        })

    }

    override fun onDestroy() {
        // Entries of holders that are Function0 are invoked; the safe cast skips any other entry.
        adapter?.run {
            holders.forEach {
                (it as? Function0<*>)?.invoke()
            }
        }

        val guideView = try {
            MMKV.defaultMMKV().b("guide_view_next_image", false)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            false
        }
        // Leaving a viewer with more than one page calls r with true when b gave false, the same
        // handling onPageSelected applies on a swipe.
        if (!guideView && imageBeanList.size > 1) {
            try {
                MMKV.defaultMMKV().r("guide_view_next_image", true)
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both request codes save the same way on grant; on denial, 10001 also calls r with
        // req_write_store_special. Only the first grant result is checked, and an empty result
        // array throws into the catch, which reports a failed save.
        if (requestCode == 10000) {
            try {
                if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // The bitmap is already written when getImageName returns, so the stream
                        // is closed at once, and a close error is only logged.
                        getImageName().run {
                            try {
                                close()
                            } catch (ignore: Exception) {
                                ignore.printStackTrace()
                            }
                        }
                    } else {
                        showToast(getString(R.string.App_Save_Image_Fail))
                        showLoadState(false)
                    }
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
                showToast(getString(R.string.App_Save_Image_Fail))
                showLoadState(false)
            }
        } else if (requestCode == 10001) {
            try {
                if (permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        getImageName().run {
                            try {
                                close()
                            } catch (ignore: Exception) {
                                ignore.printStackTrace()
                            }
                        }
                    } else {
                        try {
                            MMKV.defaultMMKV().r("req_write_store_special", true)
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                        showToast(getString(R.string.App_Save_Image_Fail))
                        showLoadState(false)
                    }
                }
            } catch (ignore: Exception) {
                showLoadState(false)
                ignore.printStackTrace()
            }
        }
    }

    override fun createBinding(container: ViewGroup?): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater, container, false)
    }

    override fun afterViewBound() {
        binding.actionClose.setThrottledClickListener {
            finish()
        }
        // Works only on ImageBean pages: the spinner replaces the icon while imageUrl is fetched
        // with full disk caching into an ImageViewerLoadTarget given this activity.
        binding.actionDownload.setThrottledClickListener {
            adapter?.run {
                val current = imageModels[pagePosition]
                if (current is ImageBean) {
                    val imageUrl = current.imageUrl
                    binding.loading.visibility = View.VISIBLE
                    binding.icLoad.visibility = View.GONE
                    if (!TextUtils.isEmpty("ImageViewer_Download_Click")) {
                        AnalyticsManager.instance.submitRawEvent("ImageViewer_Download_Click", null)
                        val context = NewsApplication.get()
                        if (!TextUtils.isEmpty("ImageViewer_Download_Click")) {
                            FirebaseAnalytics.getInstance(context).logEvent("ImageViewer_Download_Click", null)
                        }
                    }
                    ImageLoader.get(NewsApplication.get())
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ImageViewerLoadTarget(this@ImageViewerActivity))
                }
            }
        }
    }

    /**
     * A null currentBitmap goes straight to the failed state; otherwise SaveGlideBitmapJob runs on
     * the IO dispatcher with this activity.
     */
    fun refreshCurrentImage() {
        if (currentBitmap == null) {
            showLoadState(false)
            return
        }
        lifecycleScope.launch(Dispatchers.IO) { SaveGlideBitmapJob(this@ImageViewerActivity).run() }
    }

    override fun shouldShowBackButton(): Boolean {
        return false
    }

    /**
     * currentIndex has to be set before init turns it into pagePosition; a missing intent or extra
     * opens on the cover, index 0.
     */
    override fun onPreCreate() {
        currentIndex = intent?.getIntExtra("intent_current_index", 0) ?: 0
    }
}
