/*
 * Caches current and forecast weather, weather backgrounds, weather alerts and outgoing weather
 * requests. It keeps a process-wide copy in memory, backs it with JSON stored in MMKV, and falls
 * back to the network through ApiServiceHolder. Every current and forecast read goes through
 * getWeather, which is keyed by CityLocator.cityAndState2 and calls requestWeather when the stored
 * detail is missing, belongs to another city or has expired. Both requestWeather and
 * requestWeatherAlert first get a WeatherReq from getWeatherReq, which reuses a cached request for
 * a nearby location; after a response they write the server id and version back through
 * updateReqCache under reqMutex. Alerts are looked up in memory, then in MMKV, then on the
 * network, and the last two steps are each throttled by an interval the caller supplies.
 */
package app.prefs

import android.text.TextUtils
import zd.ApiServiceHolder
import app.kotlin.internal.AppUtils
import app.location2.CityLocator
import app.news.util.CrashReporter
import app.news.util.ReportErrorTask
import app.news.util.TaskRunner
import app.share.ShareHelper
import com.android.billingclient.api.v_2
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.telrenia.android.localnews.weather.data.WeatherBackground
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetail
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.weather.req.WeatherReq
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Random

/**
 * Gson type token for one WeatherAlert, used in getWeatherAlert to parse each stored alert entry.
 */
private class WeatherAlertListType : TypeToken<WeatherAlert>()

/**
 * Gson type token for one WeatherReq, used when getWeatherReq rebuilds the request cache from
 * MMKV.
 */
private class WeatherReqListType : TypeToken<WeatherReq>()

/**
 * The same WeatherReq type token, used when updateReqCache has to rebuild the request cache
 * itself.
 */
private class WeatherReqCacheListType : TypeToken<WeatherReq>()

/**
 * Mmkv Weather 缓存仓库
 */
class MmkvWeatherRepository {

    /**
     * All state below sits in the companion object, so every caller in the process shares the
     * memory caches for the life of the process.
     */
    companion object {

        /**
         * 内存中缓存天气byAsciiName
         */
        private var cachedDetail: WeatherDetail? = null

        /**
         * 内存中缓存预警
         */
        private val cachedAlerts = ArrayList<WeatherAlert>()

        private val cacheMutex: Mutex = Mutex()

        /**
         * 内存中缓存的天气请求
         */
        private var cachedReqs: ArrayList<WeatherReq>? = null

        /**
         * Serializes loading and changing cachedReqs between getWeatherReq and updateReqCache; a
         * kotlinx Mutex is not reentrant, so neither method may call the other while it holds the
         * lock.
         */
        private val reqMutex: Mutex = Mutex()

        /**
         * Returns only the current-conditions part of the cached or refreshed detail, or null when
         * no detail could be obtained.
         */
        suspend fun getCurrentWeather(): WeatherInfo? {
            val detail = getWeather()
            return detail?.current
        }

        /**
         * Copies todayList into a new list so callers cannot change the cached detail; a missing
         * detail or list gives an empty list.
         */
        suspend fun getTodayWeather(): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val detail = getWeather()
            weatherList.addAll(detail?.todayList ?: ArrayList())
            return weatherList
        }

        suspend fun getPushTodayWeather(): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val detail = getWeather()
            if (detail != null) {
                //推送中最多截取前7条天气数据
                val todayList = detail.todayList
                if (todayList != null) {
                    // Caps the push list at min(7, size): 10 entries give the first 7, 3 entries
                    // give all 3, and an empty list skips subList through the count check.
                    val count = if (7 > todayList.size) {
                        todayList.size
                    } else 7
                    if (count > 0) {
                        weatherList.addAll(todayList.subList(0, count))
                    }
                }
            }
            return weatherList
        }

        /**
         * Works like getTodayWeather but copies nextList.
         */
        suspend fun getNextWeather(): List<WeatherInfo> {
            val weatherList = ArrayList<WeatherInfo>()
            val detail = getWeather()
            weatherList.addAll(detail?.nextList ?: ArrayList())
            return weatherList
        }

        /**
         * 获取推送中的未来聚合天气
         */
        suspend fun getPushNextWeather(): List<WeatherInfo> {
            // Unlike getPushTodayWeather, the future list is returned whole with no cap.
            val weatherList = ArrayList<WeatherInfo>()
            val detail = getWeather()
            if (detail != null) {
                val nextList = detail.nextList
                if (nextList != null) {
                    weatherList.addAll(nextList)
                }
            }
            return weatherList
        }

        suspend fun getWeather(): WeatherDetail? {
            // The city-and-state string names the MMKV entry and also tags the detail, so changing
            // city skips the memory copy and reads a different stored entry; requestWeather writes
            // under the same key pattern.
            val cacheKey = CityLocator.cityAndState2
            val mmkvKey = "${cacheKey}_weather_cache_rsp"
            val cachedDetail = cachedDetail
            // A memory hit needs both a matching cacheKey and an unexpired detail; anything else
            // falls through to MMKV.
            if (cachedDetail != null && cachedDetail.cacheKey == cacheKey) {
                val expired = cachedDetail.isExpired()
                if (!expired) {
                    return this.cachedDetail
                }
            }
            var detail: WeatherDetail? = null
            try {
                val detailStr = try {
                    MMKV.defaultMMKV().decodeString(mmkvKey)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // A failed read gives an empty string, for which Gson returns null, and a parse
                // error is caught, so in both cases detail stays null and the method goes to the
                // network.
                detail = ShareHelper.getGson().fromJson(detailStr ?: "", WeatherDetail::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (detail != null) {
                // An expired stored entry is thrown away before the new fetch.
                if (detail.isExpired()) {
                    //有缓存，但是缓存已过期
                    try {
                        MMKV.defaultMMKV().w(mmkvKey)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    detail = requestWeather()
                }
            } else {
                //未命中缓存
                detail = requestWeather()
            }
            // The result replaces the memory copy even when it is null, so a failed request clears
            // the earlier detail and the next call tries again.
            this.cachedDetail = detail
            return detail
        }

        suspend fun getWeatherBackground(
            weatherCode: String, isNight: Boolean
        ): String? {
            // The background configuration is one global MMKV entry, not one per city; it is
            // fetched again when it is missing, unreadable or expired.
            var backgroundResponse: WeatherBackgroundRsp? = null
            try {
                val weatherReportCache = try {
                    MMKV.defaultMMKV().decodeString("weather_cache_rsp_background")
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                backgroundResponse =
                    ShareHelper.getGson().fromJson(weatherReportCache ?: "", WeatherBackgroundRsp::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (backgroundResponse == null || backgroundResponse.isExpired()) {
                backgroundResponse = requestWeatherBackground()
            }
            // If the fetch fails and no usable copy exists, there is no list and the method
            // returns null.
            val backgroundList = backgroundResponse?.list ?: return null
            val selection = ArrayList<WeatherBackground>()
            for (background in backgroundList) {
                // Keeps entries whose weatherCodeList holds the code and whose isNight is 1 at
                // night or 0 by day; for example code "800" at night matches only entries that
                // list "800" with isNight == 1.
                val result = if (isNight) {
                    (background.weatherCodeList?.contains(weatherCode)
                        ?: false) && background.isNight == 1
                } else {
                    (background.weatherCodeList?.contains(weatherCode)
                        ?: false) && background.isNight == 0
                }
                if (result) {
                    selection.add(background)
                }
            }
            if (selection.isEmpty()) {
                //夜晚未匹配到背景图时，重新查找非夜晚的配置
                if (isNight) {
                    val selectionExcludeNight = ArrayList<WeatherBackground>()
                    for (background in backgroundList) {
                        val result =
                            (background.weatherCodeList?.contains(weatherCode)
                                ?: false) && background.isNight == 0
                        if (result) {
                            selectionExcludeNight.add(background)
                        }
                    }
                    if (selectionExcludeNight.isEmpty()) {
                        return null
                    } else {
                        // Only the first matching entry is used, and one of its URLs is picked at
                        // random; nextInt's upper bound is exclusive, so a list of 3 gives index
                        // 0, 1 or 2.
                        val urlList = selectionExcludeNight[0].urlList ?: return null
                        val index = kotlin.random.Random.nextInt(0, urlList.size)
                        return urlList[index]
                    }
                } else {
                    return null
                }
            } else {
                // On the daytime or night-match path, an empty or missing urlList gives null.
                val urlList = selection[0].urlList?.takeIf { it.isNotEmpty() } ?: return null
                val index = kotlin.random.Random.nextInt(0, urlList.size)
                return urlList[index]
            }
        }

        suspend fun getWeatherReq(name: String, lat: Double, lon: Double): WeatherReq {
            reqMutex.withLock {
                // On first use the memory list is built from the MMKV entries weather_cache_req0,
                // weather_cache_req1 and so on, up to the count read for
                // weather_cache_req_array_index. These keys share the prefix later passed to
                // AppUtils.putList. A failed count read gives 0, and empty entries are skipped.
                var cachedReqs = cachedReqs
                if (cachedReqs == null) {
                    cachedReqs = ArrayList()
                    try {
                        val arrayIndex = try {
                            MMKV.defaultMMKV().f("weather_cache_req_array_index")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                        for (i in 0 until arrayIndex) {
                            val key = "weather_cache_req$i"
                            val json = try {
                                MMKV.defaultMMKV().decodeString(key) ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            if (!TextUtils.isEmpty(json)) {
                                val req =
                                    ShareHelper.getGson().fromJson<WeatherReq>(json, WeatherReqListType().type)
                                cachedReqs.add(req)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The list is kept even if loading stopped partway, so the MMKV scan runs only
                    // once per process.
                    this.cachedReqs = cachedReqs
                }
                // With no cached requests, the new request becomes the only entry and the one-item
                // list is saved.
                if (cachedReqs == null || cachedReqs.isEmpty()) {
                    return WeatherReq(name, lat, lon).apply {
                        updateTime = System.currentTimeMillis()
                        val reqCache = ArrayList<WeatherReq>()
                        this@Companion.cachedReqs = reqCache
                        reqCache.add(this)
                        this@Companion.cachedReqs?.let {
                            AppUtils.putList("weather_cache_req", it)
                        }
                    }
                }
                // Otherwise an existing request is reused or a new one added; findOrCreateReq
                // relies on running inside this lock.
                return findOrCreateReq(name, lat, lon)

            }
        }

        /**
         * Walks the cache once, removing expired requests through the iterator, and returns the
         * first request whose matchDistance accepts the given coordinates, so a nearby earlier
         * request keeps its id and version. The name is not compared. With no match, a new
         * timestamped request is appended and the whole list is saved.
         */
        private fun findOrCreateReq(name: String, lat: Double, lon: Double): WeatherReq {
            val cachedReqs = cachedReqs
            cachedReqs?.run {
                val cachedIterator = iterator()
                cachedIterator.forEach {
                    if (it.isExpired()) {
                        cachedIterator.remove()
                        return@forEach
                    }
                    //如果req在距离内，则直接返回
                    if (it.matchDistance(lat, lon)) {
                        // This return leaves findOrCreateReq from inside the inline forEach, so
                        // entries after the match are not checked for expiry on this pass.
                        return it
                    }
                }
            }
            return WeatherReq(name, lat, lon).apply {
                updateTime = System.currentTimeMillis()
                cachedReqs?.add(this)
                //增加一条req后存储在MMKV中
                AppUtils.putList("weather_cache_req", this@Companion.cachedReqs)
            }
        }

        private suspend fun requestWeather(): WeatherDetail? {
            val cacheKey = CityLocator.cityAndState2
            // CityLocator.coordinates yields longitude first, so the values are swapped into
            // getWeatherReq's (name, lat, lon) order.
            val (lon, lat) = CityLocator.coordinates
            val req = getWeatherReq(cacheKey, lat.toDouble(), lon.toDouble())
            val (response, exception) = ApiServiceHolder.fetchWithDefaults {
                it.fetchWeatherDetail(req)
            }
            // A transport error, an empty response or a missing detail gives null, which
            // getWeather then stores in memory.
            if (exception != null || response == null) {
                return null
            }
            val detail = response.data?.detail ?: return null
            // Copies the server's id and version into the request and files it again in the
            // request cache, so later requests from this area reuse them.
            req.id = detail.id
            req.version = detail.version
            req.updateTime = System.currentTimeMillis()
            // updateReqCache takes reqMutex, which getWeatherReq released when it returned, so the
            // lock is never taken twice.
            req.updateReqCache()
            detail.cacheKey = cacheKey
            detail.updateTime = System.currentTimeMillis()
            // Every WeatherInfo gets the detail's timezone, so each one can be read without its
            // parent.
            detail.current?.timezoneOffset = detail.timezone
            detail.todayList?.forEach {
                it.timezoneOffset = detail.timezone
            }
            // Only the first nextList entry's tempMax and tempMin are copied onto current.main; if
            // that entry has max 25 and min 14, current shows 25/14 whatever it held before.
            // Nothing is copied if either main is null.
            var hasFillTemp = false
            detail.nextList?.forEach {
                it.timezoneOffset = detail.timezone
                if (!hasFillTemp) {
                    hasFillTemp = true
                    //用未来第一条的最高最低温填充当前天气
                    val currentMain = detail.current?.main
                    if (currentMain != null) {
                        val nextMain = it.main
                        if (nextMain != null) {
                            currentMain.tempMax = nextMain.tempMax
                            currentMain.tempMin = nextMain.tempMin
                        }
                    }
                }
            }
            // This is the same key getWeather reads, so the next call finds the new detail in
            // MMKV; cacheKey is set before saving, so the stored JSON carries it.
            val weatherReportKey = "${cacheKey}_weather_cache_rsp"
            AppUtils.removeKey(weatherReportKey)
            AppUtils.putObject(weatherReportKey, detail)
            detail.cacheKey = cacheKey
            return detail
        }

        private suspend fun requestWeatherBackground(): WeatherBackgroundRsp? {
            // The background configuration is fetched without a WeatherReq, so it does not depend
            // on location.
            val (response, exception) = ApiServiceHolder.fetchWithDefaults {
                it.fetchWeatherBackgrounds()
            }
            if (exception != null || response == null) {
                return null
            }
            response.data?.apply {
                // updateTime is set before the object is turned into JSON, so the stored copy
                // carries the fetch time; save errors are swallowed and the fresh data is still
                // returned.
                updateTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV()
                    val json = ShareHelper.getGson().toJson(this)
                    try {
                        MMKV.defaultMMKV().q("weather_cache_rsp_background", json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return response.data
        }

        private suspend fun WeatherReq.updateReqCache() {
            // Runs with this request as receiver. It loads the cache as getWeatherReq does if that
            // has not happened yet, removes expired entries and every entry near this request,
            // then appends this request and saves the list. The updated request thus replaces
            // older entries for the same area.
            reqMutex.withLock {
                var cachedReqs = cachedReqs
                if (cachedReqs == null) {
                    cachedReqs = ArrayList()
                    try {
                        val arrayIndex = try {
                            MMKV.defaultMMKV().f("weather_cache_req_array_index")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0
                        }
                        for (i in 0 until arrayIndex) {
                            val key = "weather_cache_req$i"
                            val json = try {
                                MMKV.defaultMMKV().decodeString(key) ?: ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            if (!TextUtils.isEmpty(json)) {
                                val req =
                                    ShareHelper.getGson().fromJson<WeatherReq>(json, WeatherReqCacheListType().type)
                                cachedReqs.add(req)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    this@Companion.cachedReqs = cachedReqs
                }
                val iterator = cachedReqs?.iterator()
                iterator?.apply {
                    forEach {
                        if (it.isExpired()) {
                            iterator.remove()
                            return@forEach
                        }
                        // matchDistance runs on the receiver against each cached entry's
                        // coordinates, the reverse of the call in findOrCreateReq.
                        if (matchDistance(it.lat, it.lon)) {
                            iterator.remove()
                        }
                    }
                }
                // Appended after the removals, so the saved list holds the updated id and version.
                cachedReqs?.add(this)
                //增加一条req后存储在MMKV中
                AppUtils.putList("weather_cache_req", cachedReqs)
            }
        }

        suspend fun getWeatherAlert(reqInterval: Long): WeatherAlert? {
            try {
                // reqInterval is compared with differences of System.currentTimeMillis, so it is
                // in milliseconds.
                val cacheKey = CityLocator.cityAndState2

                //1、首先从内存中读取当前缓存key的最近预警
                var cachedALert = findCachedAlert(cacheKey)
                if (cachedALert == null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastReqTime = try {
                        MMKV.defaultMMKV().decodeLong("weather_alert_req_from_mmkv_time")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                    // Throttles MMKV reloads. With reqInterval 600000 and the last reload 200000
                    // ms ago, this step is skipped; a stored time of 0, which is also what a
                    // failed read gives, always passes.
                    if (currentTimeMillis - lastReqTime >= reqInterval) {
                        //2、间隔时间已过，首先从MMKV中读取最新预警到内存中，进行一次筛选，如果能命中，则返回
                        try {
                            val cachedRspList = ArrayList<WeatherAlert>()
                            try {
                                // Reads the entries weather_list_cache_rsp0 and onward, up to the
                                // count read for weather_list_cache_rsp_array_index.
                                val arrayIndex = try {
                                    MMKV.defaultMMKV().f("weather_list_cache_rsp_array_index")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    0
                                }
                                for (i in 0 until arrayIndex) {
                                    val key = "weather_list_cache_rsp$i"
                                    val json = try {
                                        MMKV.defaultMMKV().decodeString(key) ?: ""
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                    if (!TextUtils.isEmpty(json)) {
                                        val rsp = ShareHelper.getGson()
                                            .fromJson<WeatherAlert>(json, WeatherAlertListType().type)
                                        cachedRspList.add(rsp)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // The merge removes duplicates by md5 plus cacheKey, so the same alert
                            // stored for two cities stays as two entries, and reloading does not
                            // duplicate memory entries. It locks the list because findCachedAlert
                            // and requestWeatherAlert lock it too.
                            synchronized(cachedAlerts) {
                                cachedRspList.forEach { rsp ->
                                    if (cachedAlerts.none { it.md5 == rsp.md5 && it.cacheKey == rsp.cacheKey }) {
                                        cachedAlerts.add(rsp)
                                    }
                                }
                            }
                            // The merged memory list is written back and the reload time is
                            // recorded even when no alert matched.
                            cachedALert = findCachedAlert(cacheKey)
                            //将内存中的预警写回MMKV
                            AppUtils.putList(
                                "weather_list_cache_rsp", cachedAlerts
                            )
                            AppUtils.putLong(
                                "weather_alert_req_from_mmkv_time", System.currentTimeMillis()
                            )
                        } catch (e: OutOfMemoryError) {
                            // Only OutOfMemoryError is caught at this level; it is reported with a
                            // user id, and the method goes on to the network step.
                            try {
                                FirebaseCrashlytics.getInstance().setUserId(currentUserStr())
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // The network step has its own timestamp, separate from the MMKV reload timestamp.
                if (cachedALert == null) {
                    //3、方案2中，如果未命中，则发生网络请求进行获取
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastReqTime = try {
                        MMKV.defaultMMKV().decodeLong("weather_alert_req_time")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0L
                    }
                    // requestWeatherAlert stores this timestamp after any response arrives,
                    // including responses with no alerts.
                    if (currentTimeMillis - lastReqTime >= reqInterval) {
                        return requestWeatherAlert()
                    }
                }
                //否则，返回命中预警
                return cachedALert
            } catch (e: Throwable) {
                // Any other failure is reported, and the method falls through to return null.
                try {
                    FirebaseCrashlytics.getInstance().setUserId(currentUserStr())
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }

        private fun findCachedAlert(cacheKey: String): WeatherAlert? {
            try {
                // Every lookup removes expired alerts from memory and then returns the first alert
                // tagged with the current cacheKey, so insertion order decides which alert wins
                // when several match.
                synchronized(cachedAlerts) {
                    //过滤下已过期的预警，减少搜索范围
                    cachedAlerts.removeAll {
                        it.isExpired()
                    }
                    cachedAlerts.forEach {
                        //只能命中同一地址，并且未过期的预警
                        if (it.cacheKey == cacheKey && !it.isExpired()) {
                            return it
                        }
                    }
                }
            } catch (e: Throwable) {
                //1秒内重复的异常延迟上报
                if (System.currentTimeMillis() - CrashReporter.lastReportTime > 1000L) {
                    // The first error more than 1000 ms after the last report is sent at once and
                    // updates the shared timestamp.
                    CrashReporter.lastReportTime = System.currentTimeMillis()
                    FirebaseCrashlytics.getInstance().recordException(e)
                } else {
                    // Errors that follow closely are deferred by Random().nextInt(50) * 10, a
                    // multiple of 10 from 0 to 490; a draw of 23 gives 230.
                    TaskRunner.runDelayed(Random().nextInt(50) * 10, ReportErrorTask(e))
                }
                return null
            }
            return null
        }

        private fun currentUserStr(): String {
            // Uses v_2.d when it is set. Otherwise it parses the AuthModel JSON under
            // key_auth_model, assigns its user to v_2.d and reads that back. Missing or unreadable
            // JSON leaves it null and gives an empty string. The result is used only as the
            // Crashlytics user id.
            val user = if (v_2.d != null) {
                v_2.d
            } else {
                //内存中没有用户时，从MMKV中读取登录信息
                val authModel = try {
                    val authJson = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    ShareHelper.getGson().fromJson(authJson, AuthModel::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                v_2.d = authModel?.user
                v_2.d
            }
            return user?.toString() ?: ""
        }

        private suspend fun requestWeatherAlert(): WeatherAlert? {
            val cacheKey = CityLocator.cityAndState2
            val (longitude, latitude) = CityLocator.coordinates
            // The coordinates are swapped into (lat, lon) order here, as in requestWeather.
            val req = getWeatherReq(cacheKey, latitude.toDouble(), longitude.toDouble())
            val (response, exception) = ApiServiceHolder.fetchWithDefaults {
                it.fetchWeatherAlerts(req)
            }
            if (exception != null || response == null) {
                return null
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                try {
                    // The request time is recorded as soon as a response arrives, before the data
                    // is checked, so even an empty answer restarts the network interval in
                    // getWeatherAlert.
                    MMKV.defaultMMKV().p("weather_alert_req_time", currentTimeMillis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val weatherAlerts = response.data ?: return null
                req.id = weatherAlerts.id
                req.version = weatherAlerts.version
                req.updateTime = System.currentTimeMillis()
                // A null alerts list returns here, before updateReqCache runs.
                val alerts = weatherAlerts.alerts ?: return null
                //更新本次请求req的内存和mmkv中的缓存
                req.updateReqCache()
                // An empty alerts list still updates the request cache but gives null.
                if (alerts.isNotEmpty()) {
                    val newList = alerts.toMutableList()
                    val alertInner = ArrayList<WeatherAlert>()
                    newList.forEach {
                        //desc为""或null都不要，这里进行一次过滤
                        if (!TextUtils.isEmpty(it.desc)) {
                            alertInner.add(it)
                        }
                    }
                    alertInner.forEach {
                        it.cacheKey = cacheKey
                        it.updateTime = System.currentTimeMillis()
                    }
                    try {
                        // Only this response's filtered alerts are passed to putList, while the
                        // memory list below also keeps earlier alerts.
                        AppUtils.putList("weather_list_cache_rsp", alertInner)
                    } catch (e: OutOfMemoryError) {
                        try {
                            // On OutOfMemoryError, the desc and md5 of every received alert,
                            // including filtered ones, are logged before the error is recorded.
                            FirebaseCrashlytics.getInstance().setUserId(currentUserStr())
                            FirebaseCrashlytics.getInstance().log(
                                alerts.joinToString(
                                    separator = "\n"
                                ) {
                                    "desc: ${it.desc}, md5: ${it.md5}"
                                }
                            )
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    //刷新当前内存缓存预警数据
                    synchronized(cachedAlerts) {
                        // Appended without the md5 check used by the MMKV merge. The lookup then
                        // returns the first unexpired alert for this city, which may be an older
                        // alert already in memory.
                        cachedAlerts.addAll(alertInner)
                    }
                    return findCachedAlert(cacheKey)
                }
            }
            return null
        }
    }
}
