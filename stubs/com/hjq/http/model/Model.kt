// Replacement for EasyHttp's request models (com.hjq.http.model).
package com.hjq.http.model

import com.hjq.http.config.IHttpPostBodyStrategy

class HttpParams {
    val params = LinkedHashMap<String, Any>()

    fun put(key: String, value: Any) { params[key] = value }
}

class HttpHeaders {
    val headers = LinkedHashMap<String, String>()

    fun put(key: String, value: String) { headers[key] = value }
}

enum class RequestBodyType : IHttpPostBodyStrategy { FORM, JSON }
