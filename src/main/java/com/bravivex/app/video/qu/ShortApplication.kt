/*
 * Runs process-wide setup at application start. It registers callbacks that keep currentActivity
 * tracking the foreground activity, switches screen adaptation to MM subunits with DP and SP off,
 * and pre-initializes Umeng with the channel. It also initializes the activity stack, installs the
 * HTTP client configuration, and sets default refresh header and footer factories. The companion
 * object holds static state, including sInstance.
 */
package com.bravivex.app.video.qu

import android.app.Activity
import android.app.Application
import com.hjq.http.EasyConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure
import com.bravivex.app.video.qu.ui.http.model.RequestHandler
import com.bravivex.app.video.qu.ui.http.model.RequestServer
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.weight.ClassicsHeader
import com.bravivex.app.video.qu.weight.SmartBallPulseFooter
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import okhttp3.OkHttpClient

class ShortApplication : Application() {

    companion object {
        var isShow = true
        /**
         * Assigned by ActivityLifecycleCallbacks through the internal setter. It becomes null when
         * the current activity is destroyed, until another activity is created or resumed.
         */
        var currentActivity: Activity? = null
            internal set
        var sInstance: ShortApplication? = null
    }

    override fun onCreate() {
        super.onCreate()

        registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks())
        // 自定义屏幕适配策略
        AutoSizeConfig.getInstance().getUnitsManager()
            .setSupportDP(false)
            .setSupportSP(false)
            .setSupportSubunits(Subunits.MM)
        sInstance = this
        //umeng
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel())
        // sInstance is assigned above because it is passed here, and it would still be null on the
        // first start otherwise.
        ActivityStackManager.getInstance().init(sInstance);
        // 网络请求框架初始化
        val okHttpClient: OkHttpClient = OkHttpClient.Builder().build();
        EasyConfig.with(okHttpClient)
            // 是否打印日志
            .setLogEnabled(true)
            // 设置服务器配置
            .setServer(RequestServer())
            // 设置请求处理策略
            .setHandler(RequestHandler(this))
            // 设置请求参数拦截器
            .setInterceptor(RequestInterceptor())
            // 设置请求重试次数
            .setRetryCount(0)
            .into();


        //智能刷新
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(this@ShortApplication)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            SmartBallPulseFooter(this@ShortApplication)
        }
    }
}
