/*
 * Shows a paged news list for the audit mode, where page numbers start at 0. loadPage posts the
 * query on a background thread and applies the rows on the UI thread through the hosting activity.
 * AuditModeScrollListener raises pageNo and calls loadPage as the user nears the end of the list.
 * An EventBus message resets the list to page 0. The destroyed flag is set by each of the three
 * teardown callbacks.
 */
package com.bravivex.app.video.qu.ui.home

import android.util.Log
import app.event.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.gson.Gson
import com.bravivex.app.video.qu.databinding.ActivityMainBinding
import com.bravivex.app.video.qu.ui.adapter.AuditAdapter
import com.bravivex.app.video.qu.ui.base.MrBaseFragment
import com.bravivex.app.video.qu.ui.bean.ApiQueryAdReq
import com.bravivex.app.video.qu.ui.bean.AuditListBean
import com.bravivex.app.video.qu.ui.bean.QueryBody
import com.bravivex.app.video.qu.ui.http.model.RequestServer
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Audit-mode list fragment. It pages news through loadPage and reloads from page 0 when Message
 * 1554 arrives.
 */
class AuditModeFragmentMr : MrBaseFragment<ActivityMainBinding>() {


    companion object {
        const val TAG = "AuditModeFragmentMr"

        /**
         * Blocks until the server answers. A non-2xx status throws IOException, a missing body
         * yields "", and use closes the response.
         */
        @Throws(IOException::class)
        fun postJson(client: OkHttpClient, json: String): String {
            val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(RequestServer.address("https://news-service.example/news"))
                .post(body)
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response")

                return response.body?.string() ?: ""
            }
        }
    }

    /**
     * Page 0 is the first page here. AuditModeScrollListener increments pageNo before each
     * follow-up load.
     */
    var pageNo = 0
    var adapter: AuditAdapter? = null
    /**
     * AuditModeScrollListener stamps this field and skips any new load within 500 ms of it.
     */
    var lastLoadTime = 0L


    var destroyed: Boolean = false


    /**
     * Passed to loadPage as the first query field both by onEvent and by the scroll listener.
     */
    var itemId: Int = 1022
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater, container, false)
    }


    val gson = Gson()

    /**
     * Rows from every page loaded since the last page-0 load.
     */
    val items: ArrayList<Any> = ArrayList()

    /**
     * pageNo is read twice: once when the body is built, and again on the UI thread to decide
     * whether to clear the rows, so the second read sees its value at the time the answer arrives.
     */
    fun loadPage(itemId: Int) {
        val client = OkHttpClient()
        val channel: String = ChannelUtil.getChannel()!!
        val oaId =
            "" + SharedPreferenceUtil.getInstance()!!.getString("OA_ID")
        val install = true.toString()
        val baiduAppSid = ""

        val body = QueryBody(
            itemId,
            20,
            pageNo,
            "com.bravivex.app.video.qu",
            "1.1.6",
            channel,
            oaId,
            baiduAppSid,
            install,
            "PathStatistics.mPathStatisticsStr"
        )
        val postData = Gson().toJson(ApiQueryAdReq("getNewsList", body))

        Thread(Runnable {
            try {
                val res = postJson(client, postData)
                val response: AuditListBean =
                    gson.fromJson(res, AuditListBean::class.java)
                // Null data throws, and the catch only logs it, so the indicators are not
                // finished.
                checkNotNull(response.data)
                // When the fragment no longer has an activity, the result is dropped without
                // notice.
                activity?.runOnUiThread {
                    if (binding != null) {
                        Log.i(TAG, "success")
                        val newsListResp = response.data
                        // Page 0 replaces the rows; the adapter is the one HomePageChangeCallback set.
                        if (pageNo == 0) items.clear()
                        items.addAll(newsListResp)
                        adapter?.setData(items.filterIsInstance<AuditListBean.DataDTO>().toMutableList())
                        binding!!.refreshLayout.finishRefresh()
                        binding!!.refreshLayout.finishLoadMore()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(TAG, "onFailure: " + e.message)
            }
        }).start()
    }


    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
    }

    override fun onDetach() {
        super.onDetach()
        destroyed = true
    }

    /**
     * ThreadMode.MAIN delivers the message on the main thread. The reset and the call happen
     * there, and only the request moves to a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        if (message.message == 1554) {
            pageNo = 0
            loadPage(itemId)

        }
    }

}
