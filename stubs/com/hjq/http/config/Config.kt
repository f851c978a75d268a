// Replacement for EasyHttp's configuration interfaces (com.hjq.http.config): the members the app uses.
package com.hjq.http.config

import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest
import okhttp3.Response
import java.lang.reflect.Type

/** A request: its address after the server's host, and its parameters as its fields. */
interface IRequestApi {
    fun getApi(): String
}

interface IRequestServer {
    fun getHost(): String
}

/** How a POST sends its parameters: as a form, or as a JSON body. */
interface IHttpPostBodyStrategy

interface IRequestBodyType {
    fun getBodyType(): IHttpPostBodyStrategy
}

interface IRequestHandler {
    fun requestSuccess(httpRequest: HttpRequest<*>, response: Response, type: Type): Any

    fun requestFail(httpRequest: HttpRequest<*>, e: Throwable): Throwable
}

interface IRequestInterceptor {
    fun interceptArguments(httpRequest: HttpRequest<*>, params: HttpParams, headers: HttpHeaders)
}
