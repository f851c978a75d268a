/*
 * Shows a detail page that plays the video whose URL and title arrive as intent extras, shows one
 * preloaded express ad above it, and lists news rows below. initData sets up the bars, title, ad,
 * player, analytics event, list and refresh listeners, and then asks for the first page.
 * loadNewsList posts a JSON query from a background thread and hands the parsed rows to the
 * adapter on the UI thread. The player follows the lifecycle: paused in onPause, started in
 * onResume, released in onDestroy. The back key and the back icon both go through handleBack.
 */
package com.bravivex.app.video.qu.ui.home

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.baidu.mobads.sdk.api.ExpressResponse
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityNewDetailMrBinding
import com.bravivex.app.video.qu.ui.adapter.AdInteractionListener
import com.bravivex.app.video.qu.ui.adapter.AuditAdapter
import com.bravivex.app.video.qu.ui.adapter.DownloadWindowListener
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.ui.bean.ApiQueryAdReq
import com.bravivex.app.video.qu.ui.bean.AuditListBean
import com.bravivex.app.video.qu.ui.bean.QueryBody
import com.bravivex.app.video.qu.ui.http.model.RequestServer
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.AdDialogHelper
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.FontSettingUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import xyz.doikki.videocontroller.StandardVideoController

class AuditDetailActivityMr : MrBaseActivity<ActivityNewDetailMrBinding>() {

    /**
     * Replaced in initData by the "ID" extra, and 1022 is also the default when that extra is
     * missing.
     */
    var itemId: Int = 1022
    override
    fun createBinding(): ViewBinding {
        return ActivityNewDetailMrBinding.inflate(layoutInflater)
    }

    private val gson = Gson()

    companion object {
        const val ZERO_VALUE: Int = 0

        // Runs the POST synchronously on the caller's thread, so it must not be called from the
        // main thread. A non-2xx status throws IOException, a missing body gives "", and use
        // closes the response either way.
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

    var pageNo = 1  // 当前页码，默认第一页

    var adapter: AuditAdapter? = null

    // 总数据列表
    val items: ArrayList<Any> = ArrayList()
    /**
     * Stays "" when the intent has no "URL" extra.
     */
    var videoUrl: String = ""
    private var title: String = ""
    override fun initData() {
        // The colour and icon settings below are only collected here, and they are applied when
        // init() is called.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.color_130401)
        immersionBar.statusBarDarkFont(false)

        immersionBar.navigationBarColor(R.color.lightblue)

        immersionBar.navigationBarDarkIcon(true, 0.2f)
        immersionBar.init()
        binding.ivBack.setOnClickListener(View.OnClickListener {
            handleBack()
        })
        itemId = intent.getIntExtra("ID", 1022)
        // The null checks matter because calling toString on a null String? in Kotlin gives the
        // text "null", which would then become the URL or title.
        if (intent.getStringExtra("URL") != null) {
            videoUrl = intent.getStringExtra("URL").toString()
        }
        if (intent.getStringExtra("TITLE") != null) {
            title = intent.getStringExtra("TITLE").toString()
        }
        // With an empty title the header keeps its layout text and size.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title
            // Maps the "fontsize" preference to FontSettingUtil.FONT_SIZE_VALUES indices 0 to 3. A
            // missing preference counts as "xlg" (index 2), and any other value falls back to 15.
            val fontSize = if ("reg" == SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg"))
                FontSettingUtil.FONT_SIZE_VALUES[0] else
                if ("lrg" == SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")) FontSettingUtil.FONT_SIZE_VALUES[1] else
                    if ("xlg" == SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")) FontSettingUtil.FONT_SIZE_VALUES[2] else
                        if ("xxl" == SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")) FontSettingUtil.FONT_SIZE_VALUES[3] else 15
            // The title is 3 sp smaller than the chosen size, so the fallback of 15 gives 12.
            binding.tvTitle.textSize = fontSize.toFloat() - 3
        }
        // The pending ads list is shared with HomeActivityMr. The first entry is taken and removed
        // below, so the next detail page gets the next ad.
        val adContentList = HomeActivityMr.pendingList
        if (adContentList.size > 0) {
            val adResponseInfo = adContentList[0] as ExpressResponse
            binding.adContainer.removeAllViews()
            adResponseInfo.setInteractionListener(AdInteractionListener())
            adResponseInfo.setAdPrivacyListener(DownloadWindowListener())
            adResponseInfo.setAdDislikeListener(AdDislikeListener(this))

            adResponseInfo.render()

            val expressAdView =
                adResponseInfo.expressAdView
            adResponseInfo.bindInteractionActivity(
                ActivityStackManager.getInstance().topActivity
            )

            binding.adContainer.removeAllViews()
            // A View can have only one parent, so addView would throw if the ad view were still
            // attached where it was shown before.
            val parent = expressAdView.parent
            if (parent is ViewGroup) {
                parent.removeView(expressAdView)
            }
            binding.adContainer.addView(expressAdView)
            adContentList.removeAt(0)

            // AdDialogHelper().load runs both when this page used up the last pending ad and when
            // no ad was pending at all.
            if (adContentList.size == 0) {
                AdDialogHelper().load(this)
            }
        } else {
            AdDialogHelper().load(this)

        }



        //设置视频地址
        binding.videoView.setUrl(videoUrl)
        //创建控制器
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent(title, false)
        //设置控制器
        binding.videoView.setVideoController(controller)
        //开始播放
        binding.videoView.start()

        // The "custom_detail_exp" event is sent with result "success" each time initData runs,
        // whether or not playback later works.
        val map: MutableMap<String, String> = HashMap()
        map["custom_detail_type"] = "video"
        map["custom_detail_exp_result"] = "success"
        MobclickAgent.onEvent(
            ActivityStackManager.getInstance().topActivity,
            "custom_detail_exp",
            map
        )
        binding.btnAction.setOnClickListener(View.OnClickListener {

        })
        // The adapter must exist before loadNewsList, because the UI-thread callback only updates
        // it through adapter?.
        adapter = AuditAdapter()
        // 纵向 LinearLayoutManager
        val layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL,
            false
        )
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        loadNewsList()

        // Load-more and refresh each get their own AuditNewsRefreshListener instance built on this
        // activity.
        binding.refreshLayout.setOnLoadMoreListener(AuditNewsRefreshListener(
            this
        ))
        binding.refreshLayout.setOnRefreshListener(
            AuditNewsRefreshListener(
                this
            )
        )
        binding.btnAction.setOnClickListener(View.OnClickListener {

        })

        // 1. 滚动阈值：130dp 转为像素
        // At a display density of 3.0 this is 390 px.
        val scrollThreshold = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            130f,
            resources.displayMetrics
        ).toInt()

        // 2. 监听滚动视图的滚动

        binding.scrollView.setOnScrollChangeListener({ v, _, scrollY, _, _ ->

            if (scrollY > scrollThreshold) {
            } else {
            }

        })

        // The screen stays on only while this activity's window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            // The isRegistered check keeps initData from registering twice, and any EventBus
            // exception is only printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In a landscape that the page asked for, back resets the requested orientation to
     * unspecified instead of closing. Otherwise (also a device held sideways) the activity
     * finishes. The player's full screen is left first.
     */
    fun handleBack() {
        // When the player uses the back press, nothing else happens.
        if (binding.videoView.onBackPressed()) return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        } else {
            finish()
        }
    }

    /**
     * Releasing the player frees its decoder and network resources, and the unregister undoes the
     * registration made in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.release()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key goes to handleBack. Returning true stops the
            // default finish, and repeat events fall through to super.
            if (event.repeatCount == 0) {
                handleBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()

        binding.videoView.start()
    }

    /**
     * Each call makes a new OkHttpClient and sends the current pageNo together with fixed query
     * values.
     */
    fun loadNewsList() {
        val client = OkHttpClient()
        // A null channel throws here on the calling thread, outside the try below.
        val channel: String = ChannelUtil.getChannel()!!
        val oaId =
            "" + SharedPreferenceUtil.getInstance()!!.getString("OA_ID")
        val install = true.toString()
        val baiduAppSid = ""
        val queryBody = QueryBody(
            1057,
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
        val apiQueryAdReq = ApiQueryAdReq("getNewsList", queryBody)
        val json = Gson().toJson(apiQueryAdReq)
        // postJson blocks, so the request runs on a new thread. IO failures and an empty or
        // unreadable answer are only logged.
        Thread(Runnable {
            try {
                val res = postJson(client, json)
                val response: AuditListBean =
                    Gson().fromJson(res, AuditListBean::class.java)
                // Null data throws IllegalStateException, which the catch only logs, so the rows
                // and the refresh and load-more indicators stay as they were.
                checkNotNull(response.data)
                if (binding != null) {
                    runOnUiThread {
                        Log.i(HomeActivityMr.TAG, "success")
                        val newsListResp = response.data
                        // Page 1 replaces the rows, a later page appends.
                        if (pageNo == 1) items.clear()
                        items.addAll(newsListResp)
                        // The adapter gets a new list holding only the DataDTO entries of the
                        // accumulated rows.
                        adapter?.setData(items.filterIsInstance<AuditListBean.DataDTO>().toMutableList())
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i(HomeActivityMr.TAG, "onFailure: " + e.message)
            }
        }).start()
    }

}
