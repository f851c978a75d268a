/*
 * Turns raw OkHttp responses into the value type each request asks for, and maps low-level
 * failures to the library's exception types. requestSuccess runs a chain of type checks in a fixed
 * order. The body-free cases (Response, Headers) come first, then the ones that consume the body
 * (bytes, stream, Bitmap, String), and Gson parsing comes last, so the body is read at most once
 * per call. requestFail sorts a thrown error into a library exception and asks ConnectivityManager
 * whether a network is connected when a host lookup fails. Every message shown to the user comes
 * from the same string resource.
 */
package com.bravivex.app.video.qu.ui.http.model

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import com.google.gson.JsonSyntaxException
import com.hjq.http.EasyLog
import com.hjq.http.config.IRequestHandler
import com.hjq.http.exception.CancelException
import com.hjq.http.exception.DataException
import com.hjq.http.exception.HttpException
import com.hjq.http.exception.NetworkException
import com.hjq.http.exception.NullBodyException
import com.hjq.http.exception.ServerException
import com.hjq.http.exception.TimeoutException
import com.hjq.http.request.HttpRequest
import com.bravivex.app.video.qu.R
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import json.GsonProvider
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * desc   : 请求结果处理类
 */
class RequestHandler(private val application: Application) : IRequestHandler {

    private val sp: SharedPreferences

    init {
        this.sp = application.getSharedPreferences("http_cache_id", Context.MODE_PRIVATE)
    }

    @Throws(DataException::class, NullBodyException::class, IOException::class)
    override fun requestSuccess(
        httpRequest: HttpRequest<*>,
        response: Response,
        type: Type
    ): Any {
        if (Response::class.java == type) return response

        if (Headers::class.java == type) return response.headers

        // Response and Headers are checked before this line, so callers that want only metadata
        // never reach the null-body error. Every later branch needs a body.
        val body = response.body ?: throw NullBodyException(
            application.getString(
                R.string.ksad_network_error_toast
            )
        )
        if (ResponseBody::class.java == type) return body

        if (type is GenericArrayType) {
            val elementType = type.genericComponentType
            // Only a generic array whose component is the primitive byte type returns the raw
            // bytes. Other array element types fall through to the later checks.
            if (java.lang.Byte.TYPE == elementType) return body.bytes()
        }

        if (InputStream::class.java == type) return body.byteStream()

        if (Bitmap::class.java == type) return BitmapFactory.decodeStream(body.byteStream())

        val result: String
        // The body is read fully into text once. A read failure becomes a DataException that keeps
        // the cause.
        try {
            result = body.string()
        } catch (e: IOException) {
            throw DataException(application.getString(R.string.ksad_network_error_toast), e)
        }
        EasyLog.printJson(httpRequest, result)

        if (String::class.java == type) return result

        var model: Any?
        try {
            // Parses the text into the requested type. Malformed JSON becomes a DataException
            // rather than escaping as a JsonSyntaxException.
            model = GsonProvider.getGson().fromJson(result, type)
        } catch (e: JsonSyntaxException) {
            throw DataException(application.getString(R.string.ksad_network_error_toast), e)
        }
        if (model is HttpDataConfig<*> && model.isRequestSucceed()) {
            return model
        }

        return model!!
    }

    override fun requestFail(
        httpRequest: HttpRequest<*>,
        e: Throwable
    ): Throwable {
        // Library exceptions pass through unchanged. The branch order matters:
        // SocketTimeoutException and UnknownHostException are both IOExceptions, so they must be
        // matched before the general IOException branch.
        return if (e is HttpException) {
            e

        } else if (e is SocketTimeoutException) {
            TimeoutException(application.getString(R.string.ksad_network_error_toast), e)

        } else if (e is UnknownHostException) {
            // A failed host lookup while a network is connected is reported as a ServerException;
            // with no connected network it is a NetworkException.
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnected) {
                ServerException(application.getString(R.string.ksad_network_error_toast), e)

            } else {
                NetworkException(application.getString(R.string.ksad_network_error_toast), e)
            }
        } else if (e is IOException) {
            CancelException(application.getString(R.string.ksad_network_error_toast), e)

        } else HttpException(e.message, e)
    }
}
