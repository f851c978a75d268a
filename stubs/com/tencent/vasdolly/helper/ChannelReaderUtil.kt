// Replacement for VasDolly's channel reader (com.tencent.vasdolly), which no registry serves: the
// channel is the comment of the installed APK's zip archive, or "" when there is none.
package com.tencent.vasdolly.helper

import android.content.Context
import java.util.zip.ZipFile

object ChannelReaderUtil {
    @JvmStatic
    fun getChannel(context: Context?): String = try {
        ZipFile(context!!.applicationInfo.sourceDir).use { it.comment ?: "" }
    } catch (e: Exception) {
        ""
    }
}
