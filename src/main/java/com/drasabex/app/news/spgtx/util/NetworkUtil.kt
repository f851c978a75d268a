/*
 * Checks connectivity once, when asked. It returns false when the connectivity service is missing
 * or there is no active network, and true only when that network is connected.
 */
package com.drasabex.app.news.spgtx.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {
    /** Whether the device has a connected network. */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
