/*
 * Plays one video from the URL and title passed in the intent, shows an ad taken from
 * HomeActivityMr.pendingList, and shows a list of related content backed by NativeCPUManager.
 * initData sets things up in order: title styling, the ad, the player, an analytics event and
 * EventBus registration, then initContentList followed by the first requestChannelContent. The
 * player follows the lifecycle: it is started in initData and onResume, paused in onPause and
 * released in onDestroy, while ActivityAdHelper is started once in initData and stopped in onPause
 * and onDestroy. An EventBus Message with code 1554 rebuilds the list and reloads it.
 */
package com.bravivex.app.video.qu.ui.home

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.content.res.Configuration
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.config.FontSizeConfig
import app.event.Message
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityNewDetailMrBinding
import com.bravivex.app.video.qu.ui.adapter.AdInteractionListener
import com.bravivex.app.video.qu.ui.adapter.Adapter
import com.bravivex.app.video.qu.ui.adapter.DownloadWindowListener
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.ActivityAdHelper
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.AdDialogHelper
import com.bravivex.app.video.qu.util.CountDownJobUtil
import com.bravivex.app.video.qu.util.FontSettingUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.weight.RecycleScrollListener
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.doikki.videocontroller.StandardVideoController

class NewDetailActivityMr : MrBaseActivity<ActivityNewDetailMrBinding>() {

    @JvmField var lastBackTime = 0L
    /**
     * Set to true at the end of initData; onEvent starts a reload only when it is true.
     */
    @JvmField var isResumed: Boolean = false
    /**
     * Created on demand in initContentList; onEvent sets it to null so the next initContentList
     * builds a new instance.
     */
    @JvmField var nativeCpuManager : NativeCPUManager? = null
    @JvmField var adController: ActivityAdHelper? = null
    @JvmField var adapter : Adapter? = null
    /**
     * Overwritten in initData from the ID extra, which falls back to the same 1022.
     */
    @JvmField var channelId = 1022
    @JvmField var pageIndex : Int = 1
    /**
     * Stays empty unless the intent carries a URL extra; videoTitle likewise depends on the TITLE
     * extra.
     */
    @JvmField var videoUrl : String = ""
    @JvmField var videoTitle : String  = ""

    @JvmField var layoutManager: LinearLayoutManager? = null

    override fun createBinding(): ViewBinding {
        return ActivityNewDetailMrBinding.inflate(layoutInflater)
    }

    companion object {

        const val DEFAULT_CHANNEL_ID = 0
    }

    override fun initData() {
        ImmersionBar.with(this).run {
            statusBarColor(R.color.color_130401)
            statusBarDarkFont(false)
            navigationBarColor(R.color.recycle_child_background_color)
            navigationBarDarkIcon(true, 0.2f)
            init()
        }

        binding.ivBack.setOnClickListener(DetailClickListener(this, 0))

        channelId = intent.getIntExtra("ID", 1022)

        if (intent.getStringExtra("URL") != null) {
            videoUrl = intent.getStringExtra("URL").toString()
        }

        if (intent.getStringExtra("TITLE") != null) {
            videoTitle = intent.getStringExtra("TITLE").toString()
        }

        if (!TextUtils.isEmpty(videoTitle)) {
            binding.tvTitle.text = videoTitle

            // Kept at 15 when the stored fontsize matches none of the four keys. The title then
            // gets the chosen value minus 3, so "lrg" gives FONT_SIZE_VALUES[1] - 3 and an unknown
            // value gives 12.
            var size = 15

            val sizes = FontSettingUtil.FONT_SIZE_VALUES

            val prefs = SharedPreferenceUtil.getInstance()!!

            // A missing preference reads as "xlg", so it maps to sizes[2]; at most one of the four
            // checks can match.
            if ("reg" == prefs.getString("fontsize", "xlg")) {
                size = sizes[0]
            }
            if ("lrg" == prefs.getString("fontsize", "xlg")) {
                size = sizes[1]
            }
            if ("xlg" == prefs.getString("fontsize", "xlg")) {
                size = sizes[2]
            }
            if ("xxl" == prefs.getString("fontsize", "xlg")) {
                size = sizes[3]
            }

            binding.tvTitle.textSize = size.toFloat() - 3
        }

        val list = HomeActivityMr.pendingList

        // Shows one ad per detail page: the first entry is displayed and removed.
        // AdDialogHelper().load runs when the list was already empty or has just been emptied.
        if (list.size > 0) {

            // The cast throws ClassCastException if the first entry is not an ExpressResponse.
            val nativeResponse: ExpressResponse = list[0] as ExpressResponse

            binding.adContainer.removeAllViews()

            nativeResponse.setInteractionListener(AdInteractionListener())

            nativeResponse.setAdPrivacyListener(DownloadWindowListener())

            nativeResponse.setAdDislikeListener(AdDislikeListener(this))

            nativeResponse.render()

            val adView: View = nativeResponse.expressAdView

            nativeResponse.bindInteractionActivity(ActivityStackManager.getInstance().topActivity)

            binding.adContainer.removeAllViews()

            // The ad view may still be attached to an earlier container, and ViewGroup.addView
            // throws IllegalStateException for a child that already has a parent, so it is
            // detached first.
            val parent: ViewParent? = adView.parent

            if (parent is ViewGroup) {
                parent.removeView(adView)
            }

            binding.adContainer.addView(adView)

            list.removeAt(0)

            if (list.size == 0) {
                AdDialogHelper().load(this)
            }

        } else {
            AdDialogHelper().load(this)
        }

        // The URL is set before the controller is attached and playback is started.
        binding.videoView.setUrl(videoUrl)

        val controller = StandardVideoController(this)

        controller.addDefaultControlComponent(videoTitle, false)

        binding.videoView.setVideoController(controller)

        binding.videoView.start()

        val map: MutableMap<String, String> = HashMap()

        map["custom_detail_type"] = "video"
        map["custom_detail_exp_result"] = "success"

        MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "custom_detail_exp", map)

        binding.retryLayout.setOnClickListener(DetailClickListener(this, 1))
        binding.btnAction.setOnClickListener(DetailClickListener(this, 2))
        binding.moreButton.setOnClickListener(DetailClickListener(this, 3))

        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener())

        // Keeps the screen on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        try {
            // EventBus throws when the same subscriber registers twice, so registration is skipped
            // if it was already done; any other failure is only logged.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapter, layout manager and content manager are built before the first page is
        // requested.
        initContentList()

        requestChannelContent()

        isResumed = true

        adController = ActivityAdHelper(this).also {
            it.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        binding.videoView.release()

        adController?.stop()

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        if (message.message == 1554) {
            binding.tvTitle.textSize = FontSizeConfig.getDefaultSize().toFloat()

            nativeCpuManager = null

            initContentList()

            if (isResumed == true) {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.retryLayout.visibility = View.GONE

                lifecycleScope.launch {
                    RelatedListReload(this@NewDetailActivityMr)()
                }
            }
        }
    }

    /**
     * Only the first BACK event of a press (repeatCount 0) is handled and consumed. Held-key
     * repeats and all other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode != KeyEvent.KEYCODE_BACK || event.repeatCount != 0) {
            super.onKeyDown(keyCode, event)
        } else {
            handleOrientation()

            true
        }
    }

    fun handleOrientation() {
        // BACK in a landscape that the page asked for changes the requested orientation instead
        // of closing. Otherwise (also a device held sideways) the activity finishes. The player's
        // full screen is left first.
        if (binding.videoView.onBackPressed()) return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
            } else {
                requestedOrientation = SCREEN_ORIENTATION_UNSPECIFIED
            }
        } else {
            finish()
        }
    }

    /**
     * Pausing here and starting again in onResume ties playback to the activity being in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()

        binding.videoView.pause()

        adController?.stop()
    }

    override fun onResume() {
        super.onResume()

        binding.videoView.start()
    }

    /**
     * Logs a "channel_get" event whose value is "channel:" plus the id, for example
     * "channel:1022". It then runs RelatedPageRequest on the IO dispatcher in lifecycleScope,
     * which cancels the work when the activity is destroyed.
     */
    fun requestChannelContent() {
        val map = HashMap<String, String>()

        map["request_bd_content"] = "channel:" + channelId

        MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "channel_get", map)

        lifecycleScope.launch(Dispatchers.IO) {
            RelatedPageRequest(this@NewDetailActivityMr)()
        }
    }

    /**
     * Each call installs a new adapter, layout manager, scroll listener and view pool, so earlier
     * items are discarded. clearOnScrollListeners stops repeated calls from stacking scroll
     * listeners. The content manager is reused unless it has been set to null.
     */
    fun initContentList() {
        adapter = Adapter("video_custom_detail_page")

        val nativeListener = NativeCpuListener(this)

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).also {
            it.isItemPrefetchEnabled = true
            it.initialPrefetchItemCount = 8
        }

        val recycleListener = RecycleScrollListener(this)

        recycleListener.onScrollUp = NoOpScrollCallback()
        recycleListener.onScrollDown = NoOpScrollCallback()

        val pool = RecyclerView.RecycledViewPool()

        binding.recyclerView.apply {
            setLayoutManager(this@NewDetailActivityMr.layoutManager)
            setAdapter(this@NewDetailActivityMr.adapter)
            clearOnScrollListeners()
            addOnScrollListener(recycleListener)
            setRecycledViewPool(pool)
        }

        binding.refreshLayout.run {
            // Pull-to-refresh and load-more each get their own RecycleLoadMoreListener bound to
            // this activity.
            setOnLoadMoreListener(RecycleLoadMoreListener(this@NewDetailActivityMr))
            setOnRefreshListener(RecycleLoadMoreListener(this@NewDetailActivityMr))
        }

        if (nativeCpuManager == null) {

            // The app id is read from preferences under KEY_BAIDU_APP_ID. The manager is built
            // with this activity's NativeCpuListener and then handed to
            // CountDownJobUtil.initBuilder.
            val id = SharedPreferenceUtil.getInstance()!!.getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID")

            nativeCpuManager = NativeCPUManager(
                this,
                id,
                nativeListener
            ).apply {
                CountDownJobUtil.initBuilder(this)
            }
        }
    }
}
