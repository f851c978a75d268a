package com.drasabex.app.news.spgtx.util

object AppDialogUtil {
    /** A request's time for the analytics events, in steps: "100-", "100+" ... "900+", "1000+" ... "4000+", then "5000+". */
    fun formatTime(elapsedMs: Long): String = when {
        elapsedMs < 100 -> "100-"
        elapsedMs < 1000 -> "${elapsedMs / 100 * 100}+"
        elapsedMs < 5000 -> "${elapsedMs / 1000 * 1000}+"
        else -> "5000+"
    }
}
