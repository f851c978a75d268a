/*
 * Plays one video from the URL passed in the intent on a surface with seek bar, play/pause and
 * full-screen controls, and lists related content below it. The player's info and state callbacks
 * drive the seek bar, time labels, play icons and the videoStateClick flag, which onPause and
 * onResume use to decide whether playback restarts. Half a second after startup the content
 * manager is built and the first page is requested. Each loaded page is filtered, trimmed, mixed
 * with ads taken from HomeActivity's shared caches and handed to the adapter. Paging follows
 * mRequestNum: refresh resets it, load-more and ScrollLoadMoreListener raise it, and a failed
 * later page lowers it again.
 */
package com.bravivex.app.video.qu.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityNewDetailBinding
import com.bravivex.app.video.qu.ui.adapter.Adapter
import com.bravivex.app.video.qu.ui.base.BaseActivity
import com.bravivex.app.video.qu.ui.bean.TTAdData
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.BdFeedAdLoader
import com.bravivex.app.video.qu.util.CountDownJobUtil
import com.bravivex.app.video.qu.util.UIUtils
import com.bravivex.app.video.qu.weight.RecycleScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import orientation.ScreenOrientation

class NewDetailActivity : BaseActivity<ActivityNewDetailBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_new_detail
    }

    private var isShowData = false //是否显示数据
    /**
     * Last state reported by the player's state listener. playState switches on it, so a tap
     * before any state has arrived does nothing.
     */
    private var videoState = 0
    /**
     * When true, onResume leaves the player stopped. The user's pause sets it, and so does any
     * state other than started or paused.
     */
    private var videoStateClick = false //视屏点击暂停

    var mCpuManager: NativeCPUManager? = null
    var adapter: Adapter? = null
    /**
     * Time of the last scroll-triggered load. ScrollLoadMoreListener reads and writes it to allow
     * at most one such load per 500 ms.
     */
    var clickTime: Long = 0
    /**
     * Replaced by the intent's "ID" extra in initViews and passed as the channel to every loadAd
     * call.
     */
    var channel = 1022
    /**
     * Accumulated content and inserted ads across pages. It is cleared when page 1 arrives.
     */
    var mBdContentAList: MutableList<IBasicCPUData> = ArrayList()
    /**
     * Page passed to loadAd. 1 means a fresh first page, which replaces the adapter data instead
     * of appending to it.
     */
    var mRequestNum = 1

    var url = "" //播放地址
    var title = "" //title

    //播放器
    private lateinit var aliPlayer: AliPlayer

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.black)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .init()
        // initViews runs first. It creates the player and reads the intent's title, and onAdLoaded
        // later compares against that title.
        initViews()
        //防止锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        lifecycleScope.launch {
            // setCpuManger must run before fetchDataFlow. fetchDataFlow calls loadAd only through
            // mCpuManager?, so with a null manager the first request would silently do nothing.
            delay(500)
            setCpuManger()
            fetchDataFlow()
            CountDownJobUtil.uploadRetrievalTime()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 reacts only to the first event of a held key. Returning true consumes
        // it, so the default back handling never runs and backChange alone decides between leaving
        // full screen and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            backChange()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    @SuppressLint("InflateParams")
    private fun initViews() {
        binding.back.setOnClickListener {//返回按钮监听
            backChange()
        }
        //ID
        channel = intent.getIntExtra("ID", 1022)
        //播放地址
        intent.getStringExtra("URL")?.let {
            url = intent.getStringExtra("URL").toString()
        }
        //播放时的标题
        intent.getStringExtra("TITLE")?.let {
            title = intent.getStringExtra("TITLE").toString()
        }
        if (!TextUtils.isEmpty(title)) {
            binding.title.text = (title)
        }
        //播放器初始化
        loadUrl(url)
        binding.ivIjkPlay.setOnClickListener {//播放/暂停
            playState()
        }
        //拖动进度条
        binding.seekIjkBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                try {
                    // The seek bar's max is the duration and its progress is the current position,
                    // both in the player's units, so progress can be passed to seekTo unchanged.
                    // Any exception here is swallowed.
                    aliPlayer.seekTo(seekBar?.progress!!.toLong(), IPlayer.SeekMode.Accurate)
                } catch (e: Exception) {

                }
            }
        })
        binding.ivIjkScreen.setOnClickListener {
            //横向与纵向切换
            switchScreen(
                this, if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                ) ScreenOrientation.LANDSCAPE
                else ScreenOrientation.PORTRAIT
            )
            // Resizes the surface for the orientation that resources.configuration reports at the
            // moment of this call.
            onConfigurationChanged()
        }
        binding.surface.setOnClickListener {
            // Only llTitleBar's visibility is checked. groupBottom is always hidden or shown
            // together with it, so a tap toggles both.
            if (binding.llTitleBar.visibility == View.GONE) {
                showVideo()
            } else {
                hintVideo()
            }
        }
        binding.llNoNet.setOnClickListener {
            // Retry from the no-network view. Since that view appears only when page 1 fails,
            // mRequestNum is still 1 here, and the request reloads the first page.
            binding.llNoNet.visibility = View.GONE
            binding.llLoading.visibility = View.VISIBLE
            fetchDataFlow()
            isShowData = true
        }
        lifecycleScope.launch {
            // Hides the controls once, 5 seconds after start. lifecycleScope cancels this if the
            // activity is destroyed first.
            delay(5 * 1000)
            hintVideo()
        }
    }

    //横向与纵向切换
    private fun switchScreen(activity: Activity, orientation: ScreenOrientation) {
        // Any other value uses SCREEN_ORIENTATION_UNSPECIFIED rather than forcing portrait, so the
        // system picks the orientation again, for example from how the device is held.
        if (orientation === ScreenOrientation.LANDSCAPE) {
            //支持横屏显示
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            //支持纵屏显示
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    //退出全屏
    private fun backChange() {
        // In the landscape that the full-screen button asked for, the inner check always picks
        // PORTRAIT, so back first leaves full screen. Otherwise (also a device held sideways) it
        // finishes the activity.
        if (resources.configuration.orientation ==
            Configuration.ORIENTATION_LANDSCAPE && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ) {
            //横向与纵向切换
            switchScreen(
                this, if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                ) ScreenOrientation.LANDSCAPE
                else ScreenOrientation.PORTRAIT
            )
            onConfigurationChanged()
        } else {
            this.finish()
        }
    }

    //根据不同的横竖屏幕切换尺寸
    private fun onConfigurationChanged() {
        // Separate from the framework's onConfigurationChanged(Configuration) callback. It is
        // called directly after each orientation request.
        when (resources.configuration.orientation) {
            //横屏幕
            Configuration.ORIENTATION_LANDSCAPE -> {
                // In landscape the surface gets the fixed dp_250 height at full width. The pause
                // icon moves to a 75dp top margin so it stays inside the shorter video area.
                val layoutParams: ViewGroup.LayoutParams = binding.surface.layoutParams
                layoutParams.height =
                    resources.getDimension(R.dimen.dp_250).toInt()
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.ivPause.layoutParams.apply {
                    this as ViewGroup.MarginLayoutParams
                    topMargin = UIUtils.dp2px(this@NewDetailActivity, 75F)
                    binding.ivPause.layoutParams = this
                }
            }
            //纵向屏幕
            Configuration.ORIENTATION_PORTRAIT -> {
                // In portrait the surface fills its parent both ways, and the pause icon goes back
                // to an 8dp top margin.
                val layoutParams: ViewGroup.LayoutParams = binding.surface.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.ivPause.layoutParams.apply {
                    this as ViewGroup.MarginLayoutParams
                    topMargin = UIUtils.dp2px(this@NewDetailActivity, 8F)
                    binding.ivPause.layoutParams = this
                }
            }
        }
    }

    //加载地址播放
    private fun loadUrl(url: String) {
        // Builds a fresh player on each call. It is called once from initViews, and onPause,
        // onResume, onDestroy and the listeners all rely on aliPlayer being initialized by then.
        aliPlayer = AliPlayerFactory.createAliPlayer(this)
        val urlSource = UrlSource()
        urlSource.uri = url
        aliPlayer.setDataSource(urlSource)
        // Attaches the player's output to the surface once the surface exists and detaches it when
        // the surface is destroyed. Playback can therefore start before the surface is ready.
        binding.surface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                aliPlayer.setSurface(null)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                aliPlayer.setSurface(holder.surface)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                aliPlayer.surfaceChanged()
            }
        })
        // Auto-play, prepare and start are all requested at once. The listeners below are
        // registered after these calls.
        aliPlayer.setAutoPlay(true)
        aliPlayer.prepare()
        aliPlayer.start()
        aliPlayer.setOnInfoListener { infoBean ->
            if (infoBean!!.code == InfoCode.CurrentPosition) {
                // The position is reported in milliseconds and the label shows seconds. For
                // example, 65000 sets the progress to 65000 and the label to getTime(65).
                val value = infoBean.extraValue.toInt()
                binding.seekIjkBar.progress = value
                binding.tvIjkCurrent.text =
                    UIUtils.getTime(value / 1000)
            }
            if (infoBean.code == InfoCode.LoopingStart) {
                // Looping is switched on in the started state, so a new loop pause the player at
                // the beginning and the video does not play again without a tap.
                aliPlayer.pause()
            }
        }
        aliPlayer.setOnPreparedListener {
            // Sets the seek range to the full duration so that progress values from
            // CurrentPosition fit it directly.
            binding.seekIjkBar.max = aliPlayer.duration.toInt()
            binding.tvIjkDuration.text =
                UIUtils.getTime((aliPlayer.duration.toInt()) / 1000)
        }
        //播放状态变更监听
        aliPlayer.setOnStateChangedListener { newState ->
            videoState = newState
            // Only the started state counts as playing. Every other state but paused, including preparing
            // and error, sets videoStateClick, so onResume will not restart playback; a pause
            // keeps the flag that playState gave it, so one made by onPause still resumes.
            if (newState == IPlayer.started) {
                // Any start, including one from onResume or a reload, clears the user-pause flag
                // and shows the playing icons.
                videoStateClick = false
                binding.ivIjkPlay.setImageResource(R.mipmap.ic_ijk_play_control)
                binding.ivPause.setImageResource(R.mipmap.video_play_lager)
                //开启循环播放
                aliPlayer.isLoop = true
            } else {
                if (newState != IPlayer.paused) videoStateClick = true
                binding.ivIjkPlay.setImageResource(R.mipmap.ic_ijk_pause_control)
                binding.ivPause.setImageResource(R.mipmap.video_puase_lagar)
            }
        }
    }

    //播放状态点击
    private fun playState() {
        // Only started, paused and completion act. In any other state, such as preparing, a tap is
        // ignored.
        when (videoState) {
            IPlayer.started -> { //暂停
                // Marks this pause as the user's, so onResume will not restart playback.
                videoStateClick = true
                binding.ivIjkPlay.setImageResource(R.mipmap.ic_ijk_pause_control)
                binding.ivPause.setImageResource(R.mipmap.video_puase_lagar)
                aliPlayer.pause()
            }
            IPlayer.paused -> { //继续播放
                videoStateClick = false
                binding.ivIjkPlay.setImageResource(R.mipmap.ic_ijk_play_control)
                binding.ivPause.setImageResource(R.mipmap.video_play_lager)
                aliPlayer.start()
            }
            IPlayer.completion -> { //完成
                videoStateClick = false
                binding.ivIjkPlay.setImageResource(R.mipmap.ic_ijk_play_control)
                binding.ivPause.setImageResource(R.mipmap.video_play_lager)
                // After completion the player is reloaded before start, so playback begins again
                // from the beginning.
                aliPlayer.reload()
                aliPlayer.start()
            }
        }
    }

    //加载内容数据
    fun fetchDataFlow() {

        // Runs on the IO dispatcher. Results come back through onAdLoaded or onAdError of the
        // listener built in setCpuManger, not from this call.
        lifecycleScope.launch(Dispatchers.IO) {
            mCpuManager?.loadAd(mRequestNum, channel, true)
        }
    }


    private fun setCpuManger() {
        initRecyclerView()
        // Refresh always restarts at page 1. Load-more first raises the page number, and onAdError
        // lowers it again if that page fails.
        binding.refreshLayout.setOnRefreshListener {
            mRequestNum = 1
            fetchDataFlow()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            mRequestNum++
            fetchDataFlow()
        }
        // The manager is created only once. The refresh listeners and initRecyclerView are still
        // applied on every call.
        if (mCpuManager == null) {
            mCpuManager = NativeCPUManager(
                this,
                "YOUR_BAIDU_APP_ID",
                object : NativeCPUManager.CPUAdListener {
                    override fun onVideoDownloadSuccess() {

                    }

                    override fun onVideoDownloadFailed() {

                    }

                    override fun onLpCustomEventCallBack(
                        map: HashMap<String, Any>?,
                        listener: NativeCPUManager.DataPostBackListener?,
                    ) {
                    }

                    override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {
                        // Both indicators are stopped on every result. With a null list nothing
                        // else changes, and the loading view stays visible.
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()

                        if (list != null) {
                            if (mRequestNum == 1) {
                                mBdContentAList.clear()
                            }
                            val mCacheAdList: MutableList<IBasicCPUData> = ArrayList()
                            val mCacheAdListNew: MutableList<IBasicCPUData> = ArrayList()
                            //过滤广告
                            for (item in list) {
                                // Drops items whose type is "ad". The ads on screen come only from
                                // HomeActivity's caches below.
                                if (item.type != "ad") {
                                    mCacheAdListNew.add(item)
                                }
                            }
                            //删除当前这条再显示
                            var num = 0
                            for (item in mCacheAdListNew) {
                                num++
                                if (item.title == this@NewDetailActivity.title) {
                                    // num - 1 is the index of the first item whose title equals
                                    // the video now playing. Breaking out right after the removal
                                    // ends the loop before it touches the list again.
                                    mCacheAdListNew.removeAt(num - 1)
                                    break
                                }
                            }
                            //删除多余的数据
                            if (mCacheAdListNew.size > 8) {
                                // Keeps the first 8 items. For example, 11 items leaves size 3, so
                                // three removals from the end bring the list to 8.
                                val size = mCacheAdListNew.size - 8
                                for (i: Int in 0 until size) {
                                    mCacheAdListNew.removeLastOrNull()
                                }
                            }
                            for ((positions, item) in mCacheAdListNew.withIndex()) {
                                mCacheAdList.add(item)
                                // positions > 0 adds nothing to the odd-index test. An ad follows
                                // every item at index 1, 3, 5 and 7. For 8 items the result is A B
                                // ad C D ad E F ad G H ad, as long as the caches hold enough.
                                if (positions > 0 && positions % 2 != 0) {
                                    // Each ad is taken from the Baidu cache first, then from the
                                    // CSJ cache, and is removed from the shared cache once used.
                                    if (HomeActivity.mCacheAdBDLists.size > 0) {
                                        val data = TTAdData()
                                        data.mBdNativeExpressAd =
                                            HomeActivity.mCacheAdBDLists[0]
                                        mCacheAdList.add(data)
                                        HomeActivity.mCacheAdBDLists.removeAt(0)
                                    } else if (HomeActivity.mCacheAdCSJLists.size > 0) {
                                        val data2 = TTAdData()
                                        data2.mTtNativeExpressAd =
                                            HomeActivity.mCacheAdCSJLists[0]
                                        HomeActivity.mCacheAdCSJLists.removeAt(0)
                                        mCacheAdList.add(data2)
                                    } else {
                                        //获取广告
                                        if (!HomeActivity.isRefresh) {
                                            HomeActivity.isRefresh = true
                                            val mBdFeedAdLoader = BdFeedAdLoader()
                                            ActivityStackManager.getInstance().topActivity?.let {
                                                mBdFeedAdLoader.init(it)
                                            }
                                        }
                                    }
                                }
                            }

                            // Independent of the flag above: whenever fewer than 8 ads remain
                            // cached across both sources, another loader is started on the top
                            // activity.
                            if (HomeActivity.mCacheAdCSJLists.size + HomeActivity.mCacheAdBDLists.size < 8) {
                                //获取广告
                                val mBdFeedAdLoader = BdFeedAdLoader()
                                ActivityStackManager.getInstance().topActivity?.let {
                                    mBdFeedAdLoader.init(it)
                                }
                            }
                            mBdContentAList.addAll(mCacheAdList) //添加数据
                            // The first page gets one extra ad at its head, from the same cache
                            // order, and replaces the adapter's data. Later pages are appended.
                            if (mRequestNum == 1) {
                                if (HomeActivity.mCacheAdBDLists.size > 0) {
                                    val data = TTAdData()
                                    data.mBdNativeExpressAd =
                                        HomeActivity.mCacheAdBDLists[0]
                                    mCacheAdList.add(0, data)
                                    HomeActivity.mCacheAdBDLists.removeAt(0)
                                } else if (HomeActivity.mCacheAdCSJLists.size > 0) {
                                    val data2 = TTAdData()
                                    data2.mTtNativeExpressAd =
                                        HomeActivity.mCacheAdCSJLists[0]
                                    HomeActivity.mCacheAdCSJLists.removeAt(0)
                                    mCacheAdList.add(0, data2)
                                }
                                adapter?.updateData(mCacheAdList)
                            } else {
                                adapter?.addData(mCacheAdList)
                            }
                            binding.llLoading.visibility = View.GONE
                            binding.llNoNet.visibility = View.GONE
                        }

                    }

                    override fun onDisLikeAdClick(position: Int, reason: String?) {

                    }

                    override fun onAdError(message: String?, errorCode: Int) {
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // Only a failed first page shows the no-network view. A failed later page
                        // stops the indicators and steps the page back, so the next load asks
                        // for it again.
                        if (mRequestNum == 1) {
                            binding.llLoading.visibility = View.GONE
                            binding.llNoNet.visibility = View.VISIBLE
                        } else {
                            // Undoes the increment made by load-more or ScrollLoadMoreListener, so
                            // the page number again matches the last page that loaded.
                            mRequestNum--
                        }
                    }

                    override fun onExitLp() {
                    }

                }
            )
            // Receives the manager right after its creation. This call is inside the null check,
            // so it runs only once.
            CountDownJobUtil.initBuilder(mCpuManager!!)
        }
    }


    private fun initRecyclerView() {
        adapter = Adapter()
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        // The scroll listener reports to ScrollLoadMoreListener, which reads adapter, clickTime
        // and mRequestNum from this activity and calls fetchDataFlow. Because of that, adapter
        // must be assigned before scrolling starts.
        val reListener = RecycleScrollListener()
        reListener.setOnScrollStateListener(
            ScrollLoadMoreListener(
                linearLayoutManager, this
            )
        )
        binding.recyclerView.apply {
            this.layoutManager = linearLayoutManager
            this.adapter = this@NewDetailActivity.adapter
            addOnScrollListener(reListener)
            itemAnimator = DefaultItemAnimator()
        }
    }


    //隐藏视屏控制栏
    private fun hintVideo() {
        binding.llTitleBar.visibility = View.GONE
        binding.groupBottom.visibility = View.GONE
    }

    //显示视屏控制栏
    private fun showVideo() {
        binding.llTitleBar.visibility = View.VISIBLE
        binding.groupBottom.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // The paused state this causes leaves videoStateClick unchanged. A video that was playing
        // therefore restarts in onResume, while one the user paused stays paused.
        aliPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is false on the first resume, since no state has arrived yet. start is called
        // here in addition to the auto-play set in loadUrl.
        if (!videoStateClick) {
            aliPlayer.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player and stops the retrieval timing that initData started through
        // CountDownJobUtil.
        aliPlayer.release()
        CountDownJobUtil.cancelRetrievalTime()
    }
}
