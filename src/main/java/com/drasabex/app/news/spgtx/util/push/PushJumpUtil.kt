/*
 * Turns push payloads into navigation and keeps the push registration on the server current.
 * handlePayload parses a JSON payload and calls openDetail only when it carries a news_id.
 * openDetail fetches the content URL over the network and passes a detail intent to launchDetail,
 * which decides whether the launcher activity must be started beneath it. Separately, the provider
 * services store a token and a provider name in shared preferences and call uploadTokenIfNeeded.
 * That method compares them with the token and version recorded by the last successful uploadPush
 * and uploads again on any difference.
 */
package com.drasabex.app.news.spgtx.util.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.spgtx.ui.home.NewTextDetailActivity
import com.drasabex.app.news.spgtx.ui.home.NewVideoDetailActivity
import com.drasabex.app.news.spgtx.ui.http.model.GetNewDetailAPi
import com.drasabex.app.news.spgtx.ui.http.model.HttpContentDetailConfig
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.drasabex.app.news.spgtx.ui.http.model.UploadPushAPi
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.ImeiUtils
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.util.NetworkUtil
import org.json.JSONObject

object PushJumpUtil {

    /**
     * Attempt to parse `payload` JSON and navigate to detail page if conditions match.
     */
    @JvmStatic
    fun handlePayload(context: Context, payload: String?) {
        if (payload.isNullOrEmpty()) return
        // Malformed JSON and any other failure are swallowed, so a bad push produces no navigation
        // and no error.
        try {
            val json = JSONObject(payload)
            val type = json.optString("type", "")
            val newsId = json.optString("news_id", "")
            val channelId = json.optString("channel_id", "")
            val title = json.optString("title", "")
            val name = json.optString("name", "")
            // news_id is the only required field; type, channel_id, title and name default to
            // empty strings when missing.
            if (!TextUtils.isEmpty(newsId)) {
                openDetail(context, newsId, type, channelId, title, name)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Perform request to get detail url and navigate to appropriate detail activity.
     */
    @JvmStatic
    fun openDetail(context: Context, newsId: String?, type: String?, channelId: String?, title: String?, name: String?) {
        if (TextUtils.isEmpty(newsId)) return
        // Without a connection the tap is dropped and no request is made.
        if (!NetworkUtil.isConnected(context)) return

        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                GetNewDetailAPi()
                    .setID(newsId)
                    .setChannel(ChannelUtil.getChannel())
                    .setVersion("3.0.5")
                    .setPkg("qu")
            )
            .request(object : OnHttpListener<HttpContentDetailConfig<String>> {
                override fun onHttpSuccess(result: HttpContentDetailConfig<String>) {
                    // An empty result means no URL came back, and nothing is opened.
                    if (!TextUtils.isEmpty(result.result)) {
                        // Either a name or a numeric code selects the page, so type "2" opens the
                        // video page just as "video" does. Any other type, including the empty
                        // default, opens nothing.
                        when (type) {
                            "video", "2" -> {
                                val intent = Intent(context, NewVideoDetailActivity::class.java)
                                intent.putExtra("URL", result.result)
                                // channel_id falls back to 1 when it is absent or not an integer:
                                // "7" gives 7, while "" or "abc" gives 1.
                                intent.putExtra("CHANNEL_ID", channelId?.toIntOrNull() ?: 1)
                                intent.putExtra("TITLE", title)
                                intent.putExtra("NAME", name)
                                launchDetail(context, intent)
                            }

                            "article", "1" -> {
                                val intent = Intent(context, NewTextDetailActivity::class.java)
                                intent.putExtra("URL", result.result)
                                intent.putExtra("TITLE", title)
                                intent.putExtra("CHANNEL_ID", channelId?.toIntOrNull() ?: 1)
                                launchDetail(context, intent)
                            }
                        }
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                }
            })
    }

    /**
     * Upload token if not previously uploaded with current token and version.
     */
    fun uploadTokenIfNeeded(context: Context) {
        val oaid = SharedPreferenceUtil.getInstance()?.getString("OA_ID")
        val token = SharedPreferenceUtil.getInstance()?.getString("KEY_PUSH_TOKEN")
        val channel = SharedPreferenceUtil.getInstance()?.getString("KEY_PUSH_CHANNEL")
        // Nothing is uploaded until OA_ID, the push token and the provider name are all present,
        // so a token stored before OA_ID exists is not sent by this call.
        if (!oaid.isNullOrEmpty() && !token.isNullOrEmpty() && !channel.isNullOrEmpty()) {
            val uploadedToken = SharedPreferenceUtil.getInstance()?.getString("uploaded_push_token")
            val uploadedVersion = SharedPreferenceUtil.getInstance()?.getString("KEY_PUSH_UPLOAD_VERSION")
            val currentVersion = "3.0.5"
            // Uploads again when the token changed or the recorded version differs from the
            // current one. For example, a stored version of 3.0.4 against 3.0.5 forces an upload
            // even with the same token.
            if (uploadedToken != token || uploadedVersion != currentVersion) {
                uploadPush(context, token, channel)
            }
        }
    }

    /**
     * Starts the detail page; when no activity is open, the launcher activity is started beneath it.
     */
    fun launchDetail(context: Context, detailIntent: Intent) {
        val activity = ActivityStackManager.getInstance().topActivity
        // With no activity open, the launcher activity is started in a fresh, cleared task and the
        // detail page is stacked above it, so leaving the detail page lands inside the app.
        if (activity == null) {
            val pm = context.packageManager
            val intent = pm.getLaunchIntentForPackage(context.packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivities(arrayOf(intent, detailIntent))
            } else {
                // fallback to single start
                detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(detailIntent)
            }
        } else {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be a push service rather
            // than an activity.
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(detailIntent)
        }
    }

    fun uploadPush(context: Context?, token: String?, channel: String) {
        if (token == null || context == null) return
        if (!NetworkUtil.isConnected(context)) return

        EasyHttp.post(ApplicationLifecycle.getInstance())
            .api(
                UploadPushAPi()
                    .setPkg("com.bravivex.app.video.qu")
                    .setChannel(channel)
                    .setImei(ImeiUtils.getImei(context))
                    .setVersion("3.0.5")
                    .setOaid(SharedPreferenceUtil.getInstance()?.getString("OA_ID"))
                    .setRegId(token)
                    .setCity(SharedPreferenceUtil.getInstance()?.getString("KEY_CITY") ?: "")
            )
            .request(object : OnHttpListener<HttpDataConfig<String>> {
                override fun onHttpSuccess(result: HttpDataConfig<String>) {
                    // Only a code of 0 records the token and version, so a failed or rejected
                    // upload is attempted again on the next uploadTokenIfNeeded call.
                    if (result.code == 0) {
                        SharedPreferenceUtil.getInstance()?.putString("uploaded_push_token", token)
                        SharedPreferenceUtil.getInstance()?.putString("KEY_PUSH_UPLOAD_VERSION", "3.0.5")
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    // ignore
                }
            })
    }
}
