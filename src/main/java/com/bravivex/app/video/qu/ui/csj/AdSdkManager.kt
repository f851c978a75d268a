package com.bravivex.app.video.qu.ui.csj

import android.app.Activity

import com.bravivex.app.video.qu.ui.dialog.NewAgreeDialogKt
import com.bravivex.app.video.qu.util.ChannelUtil

/**
 * Starts the ad SDKs once the user has consented. The ad SDKs here are stand-ins that need no
 * start of their own (their loaders work on demand), so the start is the consent's success path.
 */
object AdSdkManager {

    @JvmStatic
    fun init(activity: Activity, callback: NewAgreeDialogKt.AgreeDialogCallback) {
        callback.onSuccess()
    }

    /** The app's distribution channel, as ChannelUtil reads it. */
    @JvmStatic
    fun getChannel(): String? = ChannelUtil.getChannel()
}
