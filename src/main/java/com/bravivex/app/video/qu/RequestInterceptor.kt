/*
 * Registered in ShortApplication as the request interceptor. Its interceptArguments body is empty,
 * so params and headers pass through unchanged.
 */
package com.bravivex.app.video.qu

import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest

class RequestInterceptor : IRequestInterceptor {

    override fun interceptArguments(
        httpRequest: HttpRequest<*>,
        params: HttpParams,
        headers: HttpHeaders
    ) {}
}
