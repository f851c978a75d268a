/*
 * Pairs an action name with a QueryBody, and @Keep stops shrinking from removing or renaming it.
 */
package com.bravivex.app.video.qu.ui.bean

import androidx.annotation.Keep

@Keep
data class ApiQueryAdReq(
    val action: String,
    val body: QueryBody,
) {
    override fun toString(): String {
        return "ApiQueryAdReq(action='$action', body=$body)"
    }
}
