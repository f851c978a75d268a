// Replacement for EasyHttp's request listener.
package com.hjq.http.listener

interface OnHttpListener<T> {
    fun onHttpSuccess(result: T)

    fun onHttpFail(throwable: Throwable)
}
