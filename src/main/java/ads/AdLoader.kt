/*
 * Reads three per-network ad counts from preferences and starts one request for each network whose
 * count is positive. A shared callback counts down the requests still outstanding. Each result
 * stores its ads in AdCacheManager, choosing the home pool or the feed pool by placement, and, for
 * the BD and YLH requests, native or express loading by isNativeMode. The listener hears the
 * outcome when the outstanding count reaches zero.
 */
package ads

import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.drasabex.app.news.spgtx.util.AdLoadListener
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeUnifiedAD

/**
 * Fills AdCacheManager's pools for a placement from the three ad networks, each asked for as many
 * ads as the config's ad_mode gives it (KEY_AD_BD_TIME Baidu, KEY_AD_CSJ_TIME Pangle,
 * KEY_AD_YLH_TIME GDT; 0 skips it): self-rendered ads in native mode, express views otherwise.
 * The home list ("home_page_list") has its pools; the detail pages' lists share the feed pools.
 * Once every network asked has answered, the listener hears how many ads came, or onError if none.
 */
object AdLoader {
    fun load(activity: Activity, placement: String, listener: AdLoadListener) {
        val prefs = SharedPreferenceUtil.getInstance()!!
        // The defaults are 3, 2 and 1 for the BD, CSJ and YLH keys; indexes 0, 1 and 2 of counts
        // drive the three request blocks below.
        val counts = listOf("KEY_AD_BD_TIME" to 3, "KEY_AD_CSJ_TIME" to 2, "KEY_AD_YLH_TIME" to 1).map { prefs.getInt(it.first, it.second) }
        // Counts the requests still awaited; for example, counts of 3, 0 and 1 give 2.
        var pending = counts.count { it > 0 }
        var loaded = 0
        // Adds a request's ad count and decrements pending; at zero the listener gets the total,
        // or onError if the total is 0. With counts 3, 0, 1 and answers of 2 then 0, onLoaded(2)
        // fires after the second answer.
        val answered = { added: Int ->
            loaded += added
            if (--pending == 0) if (loaded > 0) listener.onLoaded(loaded) else listener.onError()
        }
        // With every count at zero no request starts, so the listener is told here instead.
        if (pending == 0) return listener.onError()
        val native = AdCacheManager.isNativeMode()
        val home = placement == "home_page_list"
        if (counts[0] > 0) {
            val baidu = BaiduNativeManager(activity, placement)
            if (native) {
                baidu.loadFeedAd(RequestParameters.Builder().build()) { ads ->
                    ads.take(counts[0]).forEach { if (home) AdCacheManager.addNativeResponse(it) else AdCacheManager.addFeedResponse(it) }
                    // Counts only the ads actually stored: a list of 5 against a count of 3
                    // reports 3.
                    answered(minOf(ads.size, counts[0]))
                }
            } else {
                baidu.loadExpressAd(RequestParameters.Builder().build(), object : BaiduNativeManager.ExpressAdListener {
                    override fun onNativeLoad(list: List<ExpressResponse>) {
                        list.take(counts[0]).forEach { AdCacheManager.addExpressWrapper(it, activity) }
                        answered(minOf(list.size, counts[0]))
                    }

                    // Failure and no-fill both report 0 so the countdown can still finish.
                    override fun onNativeFail(reason: Int, message: String?, response: ExpressResponse?) = answered(0)
                    override fun onNoAd(code: Int, message: String?, response: ExpressResponse?) = answered(0)
                    override fun onVideoDownloadSuccess() {}
                    override fun onVideoDownloadFailed() {}
                    override fun onLpClosed() {}
                })
            }
        }
        if (counts[1] > 0) {
            // The placement string is used as the code id and counts[1] ads are requested; every
            // ad returned is stored without trimming.
            val slot = AdSlot.Builder().setCodeId(placement).setAdCount(counts[1]).build()
            TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) = answered(0)

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    ads.forEach { if (home) AdCacheManager.addTtExpressAd(it) else AdCacheManager.addTtFeedAd(it) }
                    answered(ads.size)
                }
            })
        }
        if (counts[2] > 0) {
            if (native) {
                NativeUnifiedAD(activity, placement) { ads ->
                    ads.forEach { if (home) AdCacheManager.addGdtNativeAd(it) else AdCacheManager.addUnifiedFeedAd(it) }
                    answered(ads.size)
                }.loadData(counts[2])
            } else {
                NativeExpressAD(activity, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), placement) { ads ->
                    ads.forEach { if (home) AdCacheManager.addNativeExpressView(it) else AdCacheManager.addFeedExpressView(it) }
                    answered(ads.size)
                }.loadAD(counts[2])
            }
        }
    }
}
