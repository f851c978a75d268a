/*
 * Sets up app-wide services once when the process starts, inside onCreate. It registers two
 * activity lifecycle callbacks, limits AutoSize to the MM subunit, and pre-initializes Umeng with
 * the build channel. It also builds the global EasyHttp configuration over a plain OkHttpClient,
 * sets the default SmartRefreshLayout header and footer creators, and installs the video player
 * config. Because everything runs here, later code can read instance and use these libraries
 * without setting them up again.
 */
package com.bravivex.app.video.qu

import android.app.Application
import com.hjq.http.EasyConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure
import com.bravivex.app.video.qu.ui.http.model.RequestHandler
import com.bravivex.app.video.qu.ui.http.model.RequestServer
import com.bravivex.app.video.qu.util.ActivityTracker
import com.bravivex.app.video.qu.util.AppUtils
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import okhttp3.OkHttpClient
import appinit.ActivityLifecycleListener
import appinit.HttpInterceptor
import appinit.RefreshViewCreator
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoViewConfig
import xyz.doikki.videoplayer.player.VideoViewManager

class MrkwApplication : Application() {

    companion object {
        /**
         * Holds the Application object and is set in onCreate; reading it before onCreate runs
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MrkwApplication
    }

    override fun onCreate() {
        super.onCreate()
        // 注册生命周期回调
        registerActivityLifecycleCallbacks(ActivityLifecycleListener())
        // 关闭 dp、sp 适配，只使用副单位 MM
        AutoSizeConfig.getInstance().unitsManager
            .setSupportDP(false)
            .setSupportSP(false)
            .setSupportSubunits(Subunits.MM)


        instance = this
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", AppUtils.getChannel())
        UMConfigure.setProcessEvent(true)
        // The tracker is registered as a second lifecycle callback next to ActivityLifecycleListener.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance())

        // okhttp 配置
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // 设置请求框架全局配置
        EasyConfig.with(builder.build()) // 是否打印日志
            .setLogEnabled(true) // 设置服务器配置
            .setServer(RequestServer()) // 设置请求处理策略
            .setHandler(RequestHandler(this)) // 设置请求参数拦截
            .setInterceptor(HttpInterceptor()) // 设置请求重试次数
            .setRetryCount(0)
            .into()

        // Header and footer each get their own RefreshViewCreator instance, both built from the
        // application context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshViewCreator(this))
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshViewCreator(this))

        val config = VideoViewConfig.newBuilder()
            //IjkPlayer解码配置
        .setPlayerFactory(IjkPlayerFactory.create())
            //ExoPlayer解码配置
        .setPlayerFactory(ExoMediaPlayerFactory.create())
            //使用MediaPlayer解码
        .setPlayerFactory(AndroidMediaPlayerFactory.create())
        .build()
        // Installed in onCreate so the config is already set before any screen creates a video
        // view.
        VideoViewManager.setConfig(config)
    }
}
