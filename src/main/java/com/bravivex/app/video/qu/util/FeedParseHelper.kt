package com.bravivex.app.video.qu.util

import java.text.SimpleDateFormat
import java.util.Locale

object FeedParseHelper {
    /**
     * A feed item's "yyyy-MM-dd HH:mm:ss" time as shown in a row: 刚刚, N分钟前 or N小时前 within a
     * day, else its date; a value that does not parse is shown as it is.
     */
    @JvmStatic
    fun getTransformedDateString(time: String?): CharSequence {
        if (time.isNullOrEmpty()) return ""
        val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time) }.getOrNull() ?: return time
        val minutes = (System.currentTimeMillis() - date.time) / 60000
        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 24 * 60 -> "${minutes / 60}小时前"
            else -> time.substringBefore(' ')
        }
    }
}
