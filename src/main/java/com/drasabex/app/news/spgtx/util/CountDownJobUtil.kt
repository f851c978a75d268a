/*
 * Sends a retrieval upload through EasyHttp using NewRetrievalAPi and records the attempt and its
 * outcome as MobclickAgent events. It chooses between an oaId and an imei as the device key. The
 * oaId and imei fields are shared state: DetailPageTracker.reportTracking writes both and calls
 * loadImei in the same way. So every upload sends whatever these two fields hold when its request
 * is built.
 */
package com.drasabex.app.news.spgtx.util

import android.text.TextUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.bravivex.app.video.qu.util.ImeiUtils
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.ui.http.model.NewRetrievalAPi
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.umeng.analytics.MobclickAgent

object CountDownJobUtil {

    /** 上传时使用的 oaId 缓存 */
    var oaId: String? = null

    /** 上传时使用的 imei 缓存 */
    var imei: String? = null

    /** 获取 / 存储 imei */
    fun loadImei(): String? {
        // An empty cached value counts as missing. A device that yields no imei is therefore
        // queried again on each call rather than cached as empty.
        return if (imei.isNullOrEmpty()) {
            var localImei = SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_IMEI", "")
            // If ImeiUtils.getImei throws, runCatching swallows it and the cache is left
            // unchanged. The stored preference value, which may be empty, is still returned.
            runCatching {
                if (localImei.isNullOrEmpty()) {
                    val deviceImei = ImeiUtils.getImei(ActivityStackManager.getInstance().application)
                    localImei = deviceImei
                    if (!deviceImei.isNullOrEmpty()) {
                        // Only a non-empty value is persisted, so a later call can retry the
                        // device lookup.
                        SharedPreferenceUtil.getInstance()!!.putString("KEY_USER_IMEI", deviceImei)
                    }
                }
                imei = localImei
            }
            localImei
        } else {
            imei
        }
    }

    /**
     * 上传数据
     * @param oaId OA ID
     * @param dataType 数据类型
     */
    fun uploadRetrieval(oaId: String, dataType: Int) {
        this.oaId = oaId

        // With a non-empty oaId, the cached imei is left as it is and still sent. With an empty
        // one, oaId is sent as null and the imei is loaded.
        if (TextUtils.isEmpty(oaId)) {
            this.oaId = null
            this.imei = loadImei()
        }
        MobclickAgent.onEvent(ActivityStackManager.getInstance().application, "upload", "101")
        // Each key is set under two field names. The request is tied to the application lifecycle,
        // and its result only feeds the upload_result event.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(
                NewRetrievalAPi()
                    .setPkg("com.bravivex.app.video.qu")
                    .setChannel(ChannelUtil.getChannel())
                    .setTimestamp(System.currentTimeMillis())
                    .setOuId(this.oaId)
                    .set_ouId_(this.oaId)
                    .setAppType(1)
                    .setDataType(dataType)
                    .setVersion("3.0.5")
                    .setImei(imei)
                    .set_imei_(imei)
            )
            .request(object : OnHttpListener<HttpDataConfig<String>> {
                override fun onHttpSuccess(result: HttpDataConfig<String>) {
                    val bundle = HashMap<String, String>()
                    bundle["upload_result"] = "success:101"
                    MobclickAgent.onEvent(
                        ActivityStackManager.getInstance().application, "upload_result", bundle
                    )
                }

                override fun onHttpFail(throwable: Throwable) {
                    val bundle = HashMap<String, String>()
                    bundle["upload_result"] = "fail:101"
                    MobclickAgent.onEvent(
                        ActivityStackManager.getInstance().application, "upload_result", bundle
                    )
                }
            })
    }
}
