// Replacement for EasyHttp's requests: the api object's non-null fields are the parameters, the
// interceptor sees them, OkHttp sends them (GET query, POST form or JSON body), and the handler
// turns the answer, or the error, into what the listener receives on the main thread.
package com.hjq.http.request

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.hjq.http.EasyConfig
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyType
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.model.RequestBodyType
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class HttpRequest<T : HttpRequest<T>>(val lifecycleOwner: LifecycleOwner, private val method: String) {
    private lateinit var requestApi: IRequestApi
    private val config = EasyConfig.getInstance()
    private val main = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    fun api(api: IRequestApi): T = apply { requestApi = api } as T

    fun url(): String = requestApi.getApi().let { if (it.startsWith("http")) it else config.server.getHost() + it }

    fun <R> request(listener: OnHttpListener<R>) {
        val params = HttpParams()
        val headers = HttpHeaders()
        var type: Class<*>? = requestApi.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers) || field.isSynthetic) continue
                field.isAccessible = true
                // Every non-null field becomes a parameter under its own name; the HttpIgnore and
                // HttpRename annotations, which EasyHttp honours, are not read here.
                field.get(requestApi)?.let { params.put(field.name, it) }
            }
            type = type.superclass
        }
        config.interceptor?.interceptArguments(this, params, headers)
        val builder = Request.Builder()
        headers.headers.forEach { (k, v) -> builder.addHeader(k, v) }
        if (method == "GET") {
            val url = url().toHttpUrl().newBuilder()
            params.params.forEach { (k, v) -> url.addQueryParameter(k, v.toString()) }
            builder.url(url.build()).get()
        } else {
            val json = (requestApi as? IRequestBodyType)?.getBodyType() == RequestBodyType.JSON
            builder.url(url()).post(if (json) {
                Gson().toJson(params.params).toRequestBody("application/json; charset=utf-8".toMediaType())
            } else {
                FormBody.Builder().apply { params.params.forEach { (k, v) -> add(k, v.toString()) } }.build()
            })
        }
        send(builder.build(), listener, resultType(listener), config.retryCount)
    }

    private fun <R> send(request: Request, listener: OnHttpListener<R>, type: Type, retries: Int) {
        config.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failed call is tried again at once; EasyHttp waits its configured retry time
                // between tries.
                if (retries > 0) send(request, listener, type, retries - 1) else fail(listener, e)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = try {
                    config.handler.requestSuccess(this@HttpRequest, response, type)
                } catch (e: Throwable) {
                    return fail(listener, e)
                }
                deliver {
                    @Suppress("UNCHECKED_CAST") listener.onHttpSuccess(result as R)
                    listener.onHttpEnd(requestApi)
                }
            }
        })
    }

    private fun fail(listener: OnHttpListener<*>, e: Throwable) {
        val error = config.handler.requestFail(this, e)
        deliver {
            listener.onHttpFail(error)
            listener.onHttpEnd(requestApi)
        }
    }

    private fun deliver(action: () -> Unit) = main.post {
        // A destroyed owner only drops the delivery and the call itself runs on, unlike EasyHttp,
        // which cancels a request when its owner is destroyed.
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) action()
    }

    /** The type argument that the listener's class gives OnHttpListener. */
    private fun resultType(listener: Any): Type {
        var type: Class<*>? = listener.javaClass
        while (type != null) {
            for (t in type.genericInterfaces) {
                if (t is ParameterizedType && t.rawType == OnHttpListener::class.java) return t.actualTypeArguments[0]
            }
            type = type.superclass
        }
        return Any::class.java
    }
}

class GetRequest(lifecycleOwner: LifecycleOwner) : HttpRequest<GetRequest>(lifecycleOwner, "GET")

class PostRequest(lifecycleOwner: LifecycleOwner) : HttpRequest<PostRequest>(lifecycleOwner, "POST")
