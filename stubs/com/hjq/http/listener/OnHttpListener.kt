// Replacement for EasyHttp's request listener.
package com.hjq.http.listener

import com.hjq.http.config.IRequestApi

interface OnHttpListener<T> {
    fun onHttpSuccess(result: T)

    fun onHttpFail(throwable: Throwable)

    /** After the success or the failure. */
    fun onHttpEnd(api: IRequestApi) {}
}
