/*
 * Two string helpers: one cuts out the text between two markers, and the other reads a text asset
 * of the application instance into a single string.
 */
package com.bravivex.app.video.qu.util

import com.bravivex.app.video.qu.ShortApplication
import java.io.BufferedReader
import java.io.InputStreamReader

class IOUtil {
    fun extractString(source: String, start: String, end: String?): String {
        val oldStartIndex = source.indexOf(start)
        val startIndex = oldStartIndex + start.length
        val endIndex = source.indexOf(end!!, startIndex)

        // Returns empty when either marker is missing. For example, with source "a[b]c", start "["
        // and end "]", the start is found at 1, the text begins at 2, the end is at 3, and the
        // result is "b".
        if (oldStartIndex == -1 || endIndex == -1 || endIndex <= oldStartIndex
        ) {
            return ""
        }

        return source.substring(startIndex, endIndex)
    }
    fun getAssetsInfo(name: String): String {
        try {
            val inputStream = ShortApplication.sInstance!!.assets.open(name)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val content = StringBuilder()
            var line: String?
            // use closes the reader, and with it the asset stream, however the reading ends.
            reader.use {
                while (reader.readLine()
                        .also { line = it } != null
                ) {
                    // A newline is appended after every line, so the result ends with '\n' even
                    // when the asset does not.
                    content.append(line).append('\n')
                }
            }
            return content.toString()
        } catch (e: Throwable) {
            // 读取失败时返回空字符串
        }
        return ""
    }
}
