/*
 * Keeps process-wide pools of loaded ad objects, one CopyOnWriteArrayList per ad type and slot.
 * Loaders fill the pools through the add methods, and screens drain them oldest-first through the
 * poll and take methods. The take and count methods for the wrapper and express-view pools first
 * call isUnderClickLimit(); once the click count reaches the stored limit, they empty and destroy
 * that pool and return null or 0. ExpressResponse ads are stored in BDTemplateAdWrapper with a
 * weak reference to an activity, and taking or counting discards wrappers whose activity is
 * finishing, destroyed or differs from the caller's. The object also holds shared flags, a cached
 * parse of stored channel JSON, and device checks that log events through MobclickAgent and feed
 * riskFlagged.
 */
package com.drasabex.app.news.spgtx.util.ad

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bravivex.app.video.qu.ShortApplication
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.umeng.analytics.MobclickAgent
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A Kotlin object, so every caller shares the same pools, flags and cached channel parse for the
 * life of the process.
 */
object AdCacheManager {
    //用户点击广告的次数
    var adClickCount = 0
    var cacheReady = false
    var loading = false
    var showAds = false
    var preloadEnabled = false

    var bootCount = 0
    /**
     * Readers copy this list under the object lock before using it; the setter is private, but
     * callers still get a MutableList they can edit in place.
     */
    var channels: MutableList<Channel> = ArrayList()
        private set
    var pageSize = 1
    var enabled = true

    /** The selected tab's channel code (its rows' detail pages and the list events name it). */
    private var channelCode = 0
    fun setChannelCode(code: Int) {
        channelCode = code
    }
    /**
     * Returns the stored code, 0 until setChannelCode is called.
     */
    fun getChannelId(): Int = channelCode

    /** Whether a content list has been saved this run, and whether the first load (from the saved list) is still to come. */
    var listSaved = false
    var firstLoad = true

    /** Lists take self-rendered (native) ads when the config's ad style is 1, express ads otherwise. */
    fun isNativeMode(): Boolean = SharedPreferenceUtil.getInstance()?.getInt("KEY_AD_CONTENT_LIST", 2) == 1


    // ==========================================================
    // 1. 新用户渠道检查逻辑
    // ==========================================================
    private val gson = Gson()
    /**
     * Keeps the generic element type for Gson, which a plain class literal would lose to erasure.
     */
    private val listType = object : TypeToken<List<Channel>>() {}
    /**
     * Cached parse of the stored head information, replaced only when the raw string differs from
     * lastUserHeadInfo.
     */
    private var userChannels: List<Channel> = emptyList()
    //上次解析过的新用户下发渠道信息
    private var lastUserHeadInfo: String? = null

    //根据默认渠道、新用户下发的渠道以及广告点击次数进行判断
    fun isNewUserChannelRestricted(): Boolean {
        // Copies channels under the object lock so the checks below see one consistent list even
        // if another thread edits it meanwhile.
        val safeChannels: List<Channel>
        synchronized(this) {
            safeChannels = channels.toList()
        }

        // 默认渠道列表的第二个渠道是资讯时，直接返回 true
        if (safeChannels.size >= 2 && safeChannels[1].channel_code == 4) {
            // A default list whose second entry has channel code 4 restricts regardless of the
            // stored user list or the click count.
            return true
        }

        // 获取新用户下发的渠道配置
        val userChannelsInfo = SharedPreferenceUtil.getInstance()?.getString("KEY_NEW_USER_HEAD_INFORMATION")

        // 同步局部变量确保线程安全，配置未变化时沿用上次解析结果
        val safeUserChannels: List<Channel>
        // The same lock guards lastUserHeadInfo and userChannels, so the compare, parse and cache
        // update happen as one step for concurrent callers.
        synchronized(this) {
            // Only a changed string triggers a reparse; an unchanged value, including null on
            // consecutive calls, reuses the previous userChannels.
            if (userChannelsInfo != lastUserHeadInfo) {
                lastUserHeadInfo = userChannelsInfo
                if (!userChannelsInfo.isNullOrEmpty()) {
                    try {
                        // Gson can return null for a JSON null literal, hence the fallback to
                        // emptyList(); malformed JSON lands in the catch and also yields an empty
                        // list.
                        userChannels = gson.fromJson<List<Channel>>(userChannelsInfo, listType.type) ?: emptyList()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        userChannels = emptyList()
                    }
                } else {
                    userChannels = emptyList()
                }
            }
            // 复制一份快照，出锁后安全使用
            safeUserChannels = userChannels
        }

        // A stored list with one entry can't make this true and isn't empty, so it falls through
        // to the click-limit check.
        val secondChannelIsNews = safeUserChannels.size >= 2 && safeUserChannels[1].channel_code == 4

        // Order matters. A news second slot or an empty list gives true before the click counter
        // is consulted. Example: stored list of three channels, second code 2, limit 5, count 3 →
        // isUnderClickLimit() is true → result false.
        return when {
            // 新用户渠道列表的第二个渠道是资讯
            secondChannelIsNews -> true
            // 新用户渠道列表为空
            safeUserChannels.isEmpty() -> true
            // 其余情况：点击次数未达到上限时返回 false
            else -> isUnderClickLimit().not()
        }
    }

// ==========================================================
// 2. Dynamic Ad Sub-Cache (动态子缓存池)
// ==========================================================
    private val ttExpressAds = CopyOnWriteArrayList<TTNativeExpressAd>()
    /**
     * nativeResponses, like ttExpressAds above and gdtNativeAds below, is capped at 10 entries by
     * its add method; the other pools have no size limit.
     */
    private val nativeResponses = CopyOnWriteArrayList<NativeResponse>()
    private val gdtNativeAds = CopyOnWriteArrayList<NativeUnifiedADData>()

    /**
     * NativeResponse pools are only cleared, never destroyed, by both release methods; the destroy
     * dispatch has no NativeResponse branch.
     */
    private val feedResponses = CopyOnWriteArrayList<NativeResponse>()
    private val unifiedFeedAds = CopyOnWriteArrayList<NativeUnifiedADData>()
    private val ttFeedAds = CopyOnWriteArrayList<TTNativeExpressAd>()

    private val nativeAds = CopyOnWriteArrayList<NativeResponse>()
    private val gdtAds = CopyOnWriteArrayList<NativeUnifiedADData>()


    /**
     * Wrapper pools keep the activity each ExpressResponse was added with, so takers can discard
     * ads bound to another or dead screen.
     */
    private val expressAdWrappers = CopyOnWriteArrayList<BDTemplateAdWrapper>()
    /**
     * NativeExpressADView pools carry no activity binding; their takers hand out the oldest view
     * to any caller.
     */
    private val bannerExpressViews = CopyOnWriteArrayList<NativeExpressADView>()
    private val interstitialAdWrappers = CopyOnWriteArrayList<BDTemplateAdWrapper>()
    private val nativeExpressViews = CopyOnWriteArrayList<NativeExpressADView>()
    private val rewardAdWrappers = CopyOnWriteArrayList<BDTemplateAdWrapper>()
    private val feedExpressViews = CopyOnWriteArrayList<NativeExpressADView>()

    //备用、缓存广告池
    private val extraAds = CopyOnWriteArrayList<Any>()
    /**
     * releaseAllAds passes spareAds and cachedAds entries through the type-dispatched destroy,
     * which skips other types, while extraAds and cachedPairs are only cleared.
     */
    private val spareAds = CopyOnWriteArrayList<Any> ()
    private val cachedAds = CopyOnWriteArrayList<Any>()
    private val cachedPairs = CopyOnWriteArrayList<Any>()


    /**
     * These getters read size without pruning, unlike getBaiduExpressCount and getGdtExpressCount,
     * which may empty or prune their pools first.
     */
    fun getTtAdCount(): Int =
        ttExpressAds.size

    fun getGdtNativeCount(): Int =
        gdtNativeAds.size

    fun getBaiduNativeCount(): Int =
        nativeResponses.size

    val feedResponseCount: Int
        get() = feedResponses.size

    fun getTtFeedAdCount(): Int {
        return ttFeedAds.size
    }

    fun getUnifiedFeedAdCount(): Int {
        return unifiedFeedAds.size
    }

    // ==========================================================
    // 3. Synchronized Pool Operations (Pop/Push)
    // ==========================================================
    fun pollBaiduExpress(activityContext: Activity?): ExpressResponse? {
        // Past the click limit the whole express pool is destroyed instead of served, and each
        // later call does the same while the limit stays reached.
        if(!isUnderClickLimit()) {
            val toDestroy: List<BDTemplateAdWrapper>
            // The lock covers only the copy and clear; destroy runs outside it, so slow SDK
            // teardown doesn't hold up other code locking this list.
            synchronized(expressAdWrappers) {
                toDestroy = expressAdWrappers.toList()
                expressAdWrappers.clear()
            }
            for (wrapper in toDestroy) {
                try {
                    // Each destroy failure is swallowed so one bad ad can't stop the rest from
                    // being released.
                    wrapper.ad.destroy()
                } catch (e: Exception) {
                }
            }
            return null
        }

        synchronized(expressAdWrappers) {
            // Removing through the list inside this loop is allowed because a CopyOnWriteArrayList
            // iterator walks a snapshot.
            val iterator = expressAdWrappers.iterator()
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                // Every visited wrapper leaves the pool, whether it is returned or discarded.
                expressAdWrappers.remove(wrapper)

                // A cleared weak reference or a missing one gives null, which counts as unbound,
                // so that ad can go to any caller.
                val boundActivity = wrapper.activityRef?.get()
                // Example: ad bound to live activity A, caller passes B, so it is destroyed and
                // skipped; caller passes null, so A's ad is returned.
                if (boundActivity != null && (
                    boundActivity.isFinishing ||
                    boundActivity.isDestroyed ||
                    (activityContext != null && boundActivity !== activityContext))
                ) {
                    try {
                        wrapper.ad.destroy()
                    } catch (e: Exception) {
                    }
                    continue
                }
                // The returned ad is no longer in the pool, so the release methods will not
                // destroy it later.
                return wrapper.ad
            }
            // Reached when the pool is empty or every entry was discarded.
            return null
        }
    }

    /**
     * Volatile, so a value written by updateRiskFlag on one thread is seen by readers on others;
     * outside code can only read it.
     */
    @Volatile
    var riskFlagged = false
        private set

    /**
     * Takes from rewardAdWrappers, the pool filled by addExpressResponse, with the same
     * click-limit purge as pollBaiduExpress.
     */
    fun pollExpressResponse(activityContext: Activity?): ExpressResponse? {
        if (!isUnderClickLimit()) {
            val toDestroy: List<BDTemplateAdWrapper>
            synchronized(rewardAdWrappers) {
                toDestroy = rewardAdWrappers.toList()
                rewardAdWrappers.clear()
            }
            for (wrapper in toDestroy) {
                try {
                    wrapper.ad.destroy()
                } catch (e: Exception) {
                }
            }
            return null
        }

        // Same selection rules as pollBaiduExpress, applied to the reward pool.
        synchronized(rewardAdWrappers) {
            val iterator = rewardAdWrappers.iterator()
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                rewardAdWrappers.remove(wrapper)

                val boundActivity = wrapper.activityRef?.get()
                if (boundActivity != null && (
                    boundActivity.isFinishing ||
                    boundActivity.isDestroyed ||
                    (activityContext != null && boundActivity !== activityContext))
                ) {
                    try {
                        wrapper.ad.destroy()
                    } catch (e: Exception) {
                    }
                    continue
                }
                return wrapper.ad
            }
            return null
        }
    }

    /**
     * Serves interstitialAdWrappers, filled by addInterstitialAd, and purges that pool past the
     * click limit like the other wrapper takers.
     */
    fun pollInterstitialAd(activityContext: Activity?): ExpressResponse? {
        if (!isUnderClickLimit()) {
            val toDestroy: List<BDTemplateAdWrapper>
            synchronized(interstitialAdWrappers) {
                toDestroy = interstitialAdWrappers.toList()
                interstitialAdWrappers.clear()
            }
            for (wrapper in toDestroy) {
                try {
                    wrapper.ad.destroy()
                } catch (e: Exception) {
                }
            }
            return null
        }

        // Same selection rules as pollBaiduExpress, applied to the interstitial pool.
        synchronized(interstitialAdWrappers) {
            val iterator = interstitialAdWrappers.iterator()
            while (iterator.hasNext()) {
                val wrapper = iterator.next()
                interstitialAdWrappers.remove(wrapper)

                val boundActivity = wrapper.activityRef?.get()
                if (boundActivity != null && (
                    boundActivity.isFinishing ||
                    boundActivity.isDestroyed ||
                    (activityContext != null && boundActivity !== activityContext))
                ) {
                    try {
                        wrapper.ad.destroy()
                    } catch (e: Exception) {
                    }
                    continue
                }
                return wrapper.ad
            }
            return null
        }
    }

    /**
     * Oldest-first take from feedExpressViews, filled by addFeedExpressView, with no activity
     * check.
     */
    fun popInfoFlowView(): NativeExpressADView? {
        if (!isUnderClickLimit()) {
            val toDestroy: List<NativeExpressADView>
            synchronized(feedExpressViews) {
                toDestroy = feedExpressViews.toList()
                feedExpressViews.clear()
            }
            for (view in toDestroy) {
                try {
                    view.destroy()
                } catch (e: Exception) {
                }
            }
            return null
        }
        synchronized(feedExpressViews) {
            // The isEmpty check and removeAt(0) share one lock, so two takers that lock this list
            // can't both see the last view.
            return if (!feedExpressViews.isEmpty()) {
                feedExpressViews.removeAt(0)
            } else {
                null
            }
        }
    }

    /**
     * Same as popInfoFlowView, for nativeExpressViews, filled by addNativeExpressView.
     */
    fun pollGdtExpress(): NativeExpressADView? {
        if (!isUnderClickLimit()) {
            val toDestroy: List<NativeExpressADView>
            synchronized(nativeExpressViews) {
                toDestroy = nativeExpressViews.toList()
                nativeExpressViews.clear()
            }
            for (view in toDestroy) {
                try {
                    view.destroy()
                } catch (e: Exception) {
                }
            }
            return null
        }
        synchronized(nativeExpressViews) {
            return if (!nativeExpressViews.isEmpty()) {
                nativeExpressViews.removeAt(0)
            } else {
                null
            }
        }
    }

    /**
     * Same pattern for bannerExpressViews, filled by addBannerExpressView.
     */
    fun takeBannerExpressView(): NativeExpressADView? {
        if (!isUnderClickLimit()) {
            val toDestroy: List<NativeExpressADView>
            synchronized(bannerExpressViews) {
                toDestroy = bannerExpressViews.toList()
                bannerExpressViews.clear()
            }
            for (view in toDestroy) {
                try {
                    view.destroy()
                } catch (e: Exception) {
                }
            }
            return null
        }
        synchronized(bannerExpressViews) {
            return if (!bannerExpressViews.isEmpty()) bannerExpressViews.removeAt(0) else null
        }
    }

    /**
     * With no application instance, or if the settings read throws, this reports false and logs
     * nothing.
     */
    fun isDeveloperOptionsEnabled(): Boolean {
        val ctx = ShortApplication.sInstance ?: return false
        val enabled = try {
            Settings.Global.getInt(ctx.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
        } catch (e: Exception) {
            false
        }
        if (enabled) {
            val hashMap = HashMap<String, String>()
            hashMap.put("developer_options", "developer_options")
            // Logs an anti-cheat event with the top activity each time the setting is found on, so
            // repeated calls log repeatedly.
            MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "anti-cheat", hashMap)
        }
        return enabled
    }

    /**
     * Either the build-string or the hardware-string check is enough, and a match is logged on
     * every call.
     */
    fun isEmulator(): Boolean {
        val isStringEmu = isEmulatorDevice() || isEmulatorHardware()
        if (isStringEmu) {
            val hashMap = HashMap<String, String>()
            hashMap.put("simulator", "simulator")
            MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "anti-cheat", hashMap)

        }
        return isStringEmu
    }

    /**
     * With the default limit of 0, no count passes, so guarded pools are purged unless
     * KEY_AD_CLICK_TIMES holds a positive value. Example: limit 5, count 3 gives true; count 5
     * gives false.
     */
    fun isUnderClickLimit(): Boolean {
        //KEY_AD_CLICK_TIMES：单用户可以点击广告的总次数，默认为0
        //adClickCount：记录用户当前点击广告的总次数
        //true：点击次数仍小于可点击的总次数；为 false 时各缓存池会被清空销毁
        return adClickCount < (SharedPreferenceUtil.getInstance()?.getInt("KEY_AD_CLICK_TIMES", 0) ?: 0)
    }

    /**
     * Each call reruns the checks, which may log their events again.
     */
    fun updateRiskFlag() {
        riskFlagged = isRiskyDevice()
    }

    /**
     * Evaluates in order emulator, developer options, VPN and stops at the first true, so later
     * checks neither run nor log.
     */
    fun isRiskyDevice(): Boolean {
        return isEmulator() || isDeveloperOptionsEnabled() || isVpnActive()
    }

    /**
     * Reward pool adder; the activity is held weakly so the pool doesn't keep the screen alive,
     * and there is no size cap or click-limit check.
     */
    fun addExpressResponse(ad: ExpressResponse, activityContext: Activity?) {
        rewardAdWrappers.add(
            BDTemplateAdWrapper(
                ad,
                if (activityContext != null) WeakReference(activityContext) else null
            )
        )
    }

    /**
     * Express pool read by pollBaiduExpress. A null activity stores a null reference, which the
     * take and release checks treat as unbound.
     */
    fun addExpressWrapper(ad: ExpressResponse, activityContext: Activity?) {
        // No size cap; entries leave through pollBaiduExpress, pruning in getBaiduExpressCount, or
        // releaseAllAds.
        expressAdWrappers.add(
            BDTemplateAdWrapper(
                ad,
                if (activityContext != null) WeakReference(activityContext) else null
            )
        )
    }

    /**
     * Entries leave through pollInterstitialAd, releaseInterstitialAdWrappers or either
     * release-all method.
     */
    fun addInterstitialAd(ad: ExpressResponse, activityContext: Activity?) {
        interstitialAdWrappers.add(
            BDTemplateAdWrapper(
                ad,
                if (activityContext != null) WeakReference(activityContext) else null
            )
        )
    }

    /**
     * Checks only the active network's transports; a missing instance, service, network or
     * capabilities all give false.
     */
    fun isVpnActive(): Boolean {
        val ctx = ShortApplication.sInstance ?: return false
        return try {
            val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            val activeNetwork = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false
            val hasVpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            if (hasVpn) {
                val hashMap = HashMap<String, String>()
                hashMap.put("vpn", "vpn")
                // Logging sits inside the try, so an exception from it turns the result into
                // false.
                MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "anti-cheat", hashMap)
            }
            hasVpn
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The emulator match on MODEL is case-insensitive; every other comparison here is
     * case-sensitive.
     */
    fun isEmulatorDevice(): Boolean {
        // 检查设备标识
        if (Build.FINGERPRINT.startsWith("generic") ||
            Build.MODEL.contains("google_sdk") ||
            Build.MODEL.lowercase().contains("emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            ("google_sdk" == Build.PRODUCT) ||
            Build.PRODUCT.contains("sdk_gphone") ||
            Build.PRODUCT.contains("sdk_google")) {
            return true
        }

        return false
    }

    /**
     * Lower-cases each string before comparing, and any single hit returns true.
     */
    fun isEmulatorHardware(): Boolean {
        // 检查硬件特征
        if (Build.HARDWARE.lowercase().contains("nox") ||
            Build.HARDWARE.lowercase().contains("ttvm") ||
            Build.HARDWARE.lowercase().contains("vbox86") ||
            Build.HARDWARE.lowercase().contains("goldfish") ||
            Build.HARDWARE.lowercase().contains("ranchu") ||
            Build.BOARD.lowercase().contains("nox") ||
            Build.BOOTLOADER.lowercase().contains("nox") ||
            Build.PRODUCT.lowercase().contains("vbox86p")) {
            return true
        }

        return false
    }

    /**
     * Drains every pool under its own lock into one list, then destroys the collected items after
     * all locks are released.
     */
    fun releaseAllAds() {
        try {
            val collected = ArrayList<Any>()

            synchronized(ttExpressAds) {
                collected.addAll(ttExpressAds)
                ttExpressAds.clear()
            }
            synchronized(gdtNativeAds) {
                collected.addAll(gdtNativeAds)
                gdtNativeAds.clear()
            }
            synchronized(unifiedFeedAds) {
                collected.addAll(unifiedFeedAds)
                unifiedFeedAds.clear()
            }
            synchronized(ttFeedAds) {
                collected.addAll(ttFeedAds)
                ttFeedAds.clear()
            }
            synchronized(gdtAds) {
                collected.addAll(gdtAds)
                gdtAds.clear()
            }
            synchronized(expressAdWrappers) {
                collected.addAll(expressAdWrappers.map { it.ad })
                expressAdWrappers.clear()
            }
            synchronized(interstitialAdWrappers) {
                collected.addAll(interstitialAdWrappers.map { it.ad })
                interstitialAdWrappers.clear()
            }
            synchronized(rewardAdWrappers) {
                collected.addAll(rewardAdWrappers.map { it.ad })
                rewardAdWrappers.clear()
            }
            synchronized(bannerExpressViews) {
                collected.addAll(bannerExpressViews)
                bannerExpressViews.clear()
            }
            synchronized(nativeExpressViews) {
                collected.addAll(nativeExpressViews)
                nativeExpressViews.clear()
            }
            synchronized(feedExpressViews) {
                collected.addAll(feedExpressViews)
                feedExpressViews.clear()
            }
            synchronized(spareAds) {
                collected.addAll(spareAds)
                spareAds.clear()
            }
            synchronized(cachedAds) {
                collected.addAll(cachedAds)
                cachedAds.clear()
            }

            // NativeResponse pools are emptied without being collected, so nothing is destroyed
            // for them.
            synchronized(nativeResponses) { nativeResponses.clear() }
            synchronized(feedResponses) { feedResponses.clear() }
            synchronized(nativeAds) { nativeAds.clear() }

            synchronized(extraAds) { extraAds.clear() }
            synchronized(cachedPairs) { cachedPairs.clear() }

            collected.forEach { ad ->
                try {
                    // Wrapper pools contribute their ExpressResponse and view pools their
                    // NativeExpressADView; entries of other types fall through untouched.
                    when (ad) {
                        is TTNativeExpressAd -> ad.destroy()
                        is NativeUnifiedADData -> ad.destroy()
                        is NativeExpressADView -> ad.destroy()
                        is ExpressResponse -> ad.destroy()
                    }
                } catch (_: Exception) {}
            }
        } catch (e: Exception) {
            // The outer catch only logs; pools cleared before an exception stay cleared, and ads
            // already collected are not destroyed.
            e.printStackTrace()
        }
    }

    /**
     * Leaves ttExpressAds, gdtNativeAds, nativeResponses, expressAdWrappers, bannerExpressViews
     * and the extra/spare/cached pools untouched. Everything cleared here is destroyed except
     * feedResponses and nativeAds, which are only cleared.
     */
    fun releaseAllExceptFeeds() {
        try {
            val collected = ArrayList<Any>()


            synchronized(interstitialAdWrappers) {
                collected.addAll(interstitialAdWrappers.map { it.ad })
                interstitialAdWrappers.clear()
            }
            synchronized(rewardAdWrappers) {
                collected.addAll(rewardAdWrappers.map { it.ad })
                rewardAdWrappers.clear()
            }


            synchronized(feedResponses) { feedResponses.clear() }
            synchronized(nativeAds) { nativeAds.clear() }

            synchronized(unifiedFeedAds) {
                collected.addAll(unifiedFeedAds)
                unifiedFeedAds.clear()
            }
            synchronized(gdtAds) {
                collected.addAll(gdtAds)
                gdtAds.clear()
            }
            synchronized(ttFeedAds) {
                collected.addAll(ttFeedAds)
                ttFeedAds.clear()
            }
            synchronized(nativeExpressViews) {
                collected.addAll(nativeExpressViews)
                nativeExpressViews.clear()
            }
            synchronized(feedExpressViews) {
                collected.addAll(feedExpressViews)
                feedExpressViews.clear()
            }

            collected.forEach { ad ->
                try {
                    when (ad) {
                        is TTNativeExpressAd -> ad.destroy()
                        is NativeUnifiedADData -> ad.destroy()
                        is NativeExpressADView -> ad.destroy()
                        is ExpressResponse -> ad.destroy()
                    }
                } catch (_: Exception) {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Prunes rather than takes: returns how many interstitial wrappers remain usable for
     * hostActivity, or 0 after a click-limit purge.
     */
    fun releaseInterstitialAdWrappers(hostActivity: Activity? = null): Int {
        if (!isUnderClickLimit()) {
            val toFree: List<BDTemplateAdWrapper>
            synchronized(interstitialAdWrappers) {
                toFree = interstitialAdWrappers.toList()
                interstitialAdWrappers.clear()
            }
            toFree.forEach {
                try { it.ad.destroy() } catch (_: Exception) {}
            }
            return 0
        } else {
            synchronized(interstitialAdWrappers) {
                // Orphans are gathered first and removed afterwards; here destroy runs while the
                // list's lock is held, unlike in the purge branch.
                val orphans = mutableListOf<BDTemplateAdWrapper>()
                interstitialAdWrappers.forEach {
                    val bound = it.activityRef?.get()
                    // Same binding test as the take methods: unbound wrappers are kept, and with
                    // hostActivity null only finishing or destroyed screens are pruned.
                    if (bound != null && (bound.isFinishing || bound.isDestroyed ||
                        (hostActivity != null && bound !== hostActivity))) {
                        orphans.add(it)
                    }
                }
                orphans.forEach {
                    interstitialAdWrappers.remove(it)
                    try { it.ad.destroy() } catch (_: Exception) {}
                }
                // Example: wrappers bound to A, to B and to nothing, host A, so B's is destroyed
                // and 2 is returned; unbound wrappers are counted.
                return interstitialAdWrappers.size
            }
        }
    }

    /**
     * Can destroy ads: it applies the same purge and prune rules as releaseInterstitialAdWrappers,
     * to expressAdWrappers.
     */
    fun getBaiduExpressCount(hostActivity: Activity? = null): Int {
        if (!isUnderClickLimit()) {
            val toFree: List<BDTemplateAdWrapper>
            synchronized(expressAdWrappers) {
                toFree = expressAdWrappers.toList()
                expressAdWrappers.clear()
            }
            toFree.forEach {
                try { it.ad.destroy() } catch (_: Exception) {}
            }
            return 0
        } else {
            synchronized(expressAdWrappers) {
                val orphans = mutableListOf<BDTemplateAdWrapper>()
                expressAdWrappers.forEach {
                    val bound = it.activityRef?.get()
                    if (bound != null && (bound.isFinishing || bound.isDestroyed ||
                        (hostActivity != null && bound !== hostActivity))) {
                        orphans.add(it)
                    }
                }
                orphans.forEach {
                    expressAdWrappers.remove(it)
                    try { it.ad.destroy() } catch (_: Exception) {}
                }
                return expressAdWrappers.size
            }
        }
    }

    /**
     * Purges all banner views past the click limit; otherwise returns the size without pruning.
     */
    fun releaseBannerExpressViews(): Int {
        if (!isUnderClickLimit()) {
            val toFree: List<NativeExpressADView>
            synchronized(bannerExpressViews) {
                toFree = bannerExpressViews.toList()
                bannerExpressViews.clear()
            }
            toFree.forEach {
                try { it.destroy() } catch (_: Exception) {}
            }
            return 0
        } else {
            return bannerExpressViews.size
        }
    }

    /**
     * Same as releaseBannerExpressViews, for nativeExpressViews.
     */
    fun getGdtExpressCount(): Int {
        if (!isUnderClickLimit()) {
            val toFree: List<NativeExpressADView>
            synchronized(nativeExpressViews) {
                toFree = nativeExpressViews.toList()
                nativeExpressViews.clear()
            }
            toFree.forEach {
                try { it.destroy() } catch (_: Exception) {}
            }
            return 0
        } else {
            return nativeExpressViews.size
        }
    }


    // region Mutators



    fun pollGdtNative(): NativeUnifiedADData? {
        // The native and feed poll methods ignore the click limit and hand out the oldest entry,
        // or null when empty.
        synchronized(gdtNativeAds) {
            return if (!gdtNativeAds.isEmpty()) gdtNativeAds.removeAt(0) else null
        }
    }

    fun pollTtAd(): TTNativeExpressAd? {
        synchronized(ttExpressAds) {
            return if (!ttExpressAds.isEmpty()) ttExpressAds.removeAt(0) else null
        }
    }

    fun pollBaiduNative(): NativeResponse? {
        synchronized(nativeResponses) {
            return if (!nativeResponses.isEmpty()) nativeResponses.removeAt(0) else null
        }
    }

    fun pollUnifiedFeedAd(): NativeUnifiedADData? {
        synchronized(unifiedFeedAds) {
            return if (!unifiedFeedAds.isEmpty()) unifiedFeedAds.removeAt(0) else null
        }
    }

    fun pollTtFeedAd(): TTNativeExpressAd? {
        synchronized(ttFeedAds) {
            return if (!ttFeedAds.isEmpty()) ttFeedAds.removeAt(0) else null
        }
    }

    fun pollFeedResponse(): NativeResponse? {
        synchronized(feedResponses) {
            return if (!feedResponses.isEmpty()) feedResponses.removeAt(0) else null
        }
    }

    fun pollGdtAd(): NativeUnifiedADData? {
        synchronized(gdtAds) {
            return if (!gdtAds.isEmpty()) gdtAds.removeAt(0) else null
        }
    }
    fun pollNativeAd(): NativeResponse? {
        synchronized(nativeAds) {
            return if (!nativeAds.isEmpty()) nativeAds.removeAt(0) else null
        }
    }

    /**
     * Unbounded adders; add on a CopyOnWriteArrayList always returns true.
     */
    fun addNativeAd(ad: NativeResponse): Boolean {
        return nativeAds.add(ad)
    }

    fun addGdtAd(ad: NativeUnifiedADData): Boolean {
        return gdtAds.add(ad)
    }

    // 最多保留 10 个，超出时移除最早的一个
    fun addNativeResponse(ad: NativeResponse) {
        // Cap check and add share the lock, so concurrent calls to this method can't push the pool
        // past 10; the evicted response is dropped without destroy.
        synchronized(nativeResponses) {
            if (nativeResponses.size >= 10) {
                // Example: with 10 stored, adding an 11th removes index 0, so the pool stays at 10
                // with the oldest gone.
                nativeResponses.removeAt(0)
            }
            nativeResponses.add(ad)
        }
    }

    /**
     * Feed adders have no cap and always append.
     */
    fun addFeedResponse(ad: NativeResponse): Boolean {
        return feedResponses.add(ad)
    }

    fun addTtFeedAd(ad: TTNativeExpressAd): Boolean {
        return ttFeedAds.add(ad)
    }

    fun addUnifiedFeedAd(ad: NativeUnifiedADData): Boolean {
        return unifiedFeedAds.add(ad)
    }

    // 最多保留 10 个，超出时销毁最早的一个
    fun addTtExpressAd(ad: TTNativeExpressAd) {
        // Like addNativeResponse, but the evicted oldest ad is destroyed before the new one is
        // appended.
        synchronized(ttExpressAds) {
            if (ttExpressAds.size >= 10) {
                // destroy runs while the lock is held, so a slow teardown delays other callers of
                // this method and pollTtAd.
                ttExpressAds.removeAt(0)?.destroy()
            }
            ttExpressAds.add(ad)
        }
    }

    /**
     * View adders append without cap, lock or click-limit check; limits apply only when views are
     * taken or counted.
     */
    fun addFeedExpressView(ad: NativeExpressADView): Boolean {
        return feedExpressViews.add(ad)
    }

    fun addNativeExpressView(ad: NativeExpressADView): Boolean {
        return nativeExpressViews.add(ad)
    }

    fun addBannerExpressView(ad: NativeExpressADView): Boolean {
        return bannerExpressViews.add(ad)
    }

    // 最多保留 10 个，超出时销毁最早的一个
    fun addGdtNativeAd(ad: NativeUnifiedADData) {
        // Same cap-of-10 eviction with destroy as addTtExpressAd, for gdtNativeAds.
        synchronized(gdtNativeAds) {
            if (gdtNativeAds.size >= 10) {
                gdtNativeAds.removeAt(0)?.destroy()
            }
            gdtNativeAds.add(ad)
        }
    }
// endregion

    data class BDTemplateAdWrapper(
        val ad: ExpressResponse,
        val activityRef: WeakReference<Activity>?
    ) {
        /**
         * The data class's equals still compares ad and activityRef, and WeakReference compares by
         * identity, so remove(wrapper) in the pruning code matches only that same wrapper's pair.
         */
        override fun toString(): String {
            return "BDTemplateAdWrapper(ad=$ad, activityRef=$activityRef)"
        }
    }
}
