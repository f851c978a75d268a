package com.bravivex.app.video.qu.ui.http.model

data class HttpDataConfig<T>(
    val code: Int = 0,
    val ret: Boolean = false,
    val msg: String? = null,
    val count: Int = 0,
    val data: T? = null
) {
    // Code 0 marks a successful request
    fun isRequestSucceed(): Boolean = code == 0

    // Code 1001 marks an invalid token
    val isTokenFailure: Boolean
        get() = code == 1001

    /**
     * Same value as msg, exposed under the name message.
     */
    val message: String?
        get() = msg
}
