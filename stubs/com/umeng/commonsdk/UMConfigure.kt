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
}
