// Replacement for Umeng's configuration (com.umeng.commonsdk), which no registry serves: it keeps
// the pre-init values; analytics events are recorded locally by MobclickAgent.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    var appKey: String? = null
        private set
    var channel: String? = null
        private set

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
        this.appKey = appKey
        this.channel = channel
    }

    /** This host has no device-id service, so the answer holds no OAID. */
    @JvmStatic
    fun getOaid(context: Context, listener: OnGetOaidListener) {
        listener.onGetOaid(null)
    }
}

fun interface OnGetOaidListener {
    fun onGetOaid(oaid: String?)
}
