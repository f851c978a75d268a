/*
 * Holds push message fields, each nullable and null by default; @Keep shields it from shrinking.
 */
package com.aldenex.push.model

import androidx.annotation.Keep

@Keep
data class PushMessage(
    val title: String? = null,
    val content: String? = null,
    val actionType: String? = null,
    val targetId: String? = null,
    val extUrl: String? = null,
    val rawPayload: String? = null
)
