// Replacement for EasyHttp (com.hjq.http), which no registry serves: the members the app calls,
// sending real requests with OkHttp through the configured server, handler and interceptor.
package com.hjq.http

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.config.IRequestHandler
import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.config.IRequestServer
import com.hjq.http.request.GetRequest
import com.hjq.http.request.HttpRequest
import com.hjq.http.request.PostRequest
import okhttp3.OkHttpClient

object EasyHttp {
    @JvmStatic
    fun get(lifecycleOwner: LifecycleOwner) = GetRequest(lifecycleOwner)

    @JvmStatic
    fun post(lifecycleOwner: LifecycleOwner) = PostRequest(lifecycleOwner)
}

/** The one configuration that every request uses; into() makes it current. */
class EasyConfig private constructor(val client: OkHttpClient) {
    var logEnabled = false
    lateinit var server: IRequestServer
    lateinit var handler: IRequestHandler
    var interceptor: IRequestInterceptor? = null
    var retryCount = 0

    fun setLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }
    fun setServer(server: IRequestServer) = apply { this.server = server }
    fun setHandler(handler: IRequestHandler) = apply { this.handler = handler }
    fun setInterceptor(interceptor: IRequestInterceptor) = apply { this.interceptor = interceptor }
    fun setRetryCount(count: Int) = apply { retryCount = count }
    /**
     * into() checks nothing here: a config missing its server or handler still becomes current and
     * fails only when a request reads it, unlike EasyHttp, which throws in into().
     */
    fun into() { instance = this }

    companion object {
        private var instance: EasyConfig? = null

        @JvmStatic
        fun with(client: OkHttpClient) = EasyConfig(client)

        @JvmStatic
        fun getInstance(): EasyConfig = instance ?: throw IllegalStateException("EasyConfig.into() was not called")
    }
}

object EasyLog {
    @JvmStatic
    fun printJson(request: HttpRequest<*>, json: String?) {
        if (EasyConfig.getInstance().logEnabled) Log.d("EasyHttp", "${request.url()}\n$json")
    }
}
