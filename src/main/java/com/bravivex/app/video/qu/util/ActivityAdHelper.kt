package com.bravivex.app.video.qu.util

import android.app.Activity

/**
 * The other version's reading-time helper for a screen: start() runs the reading countdown that
 * ends in the retrieval upload (CountDownJobUtil.uploadRetrievalTime, as the plain detail screen
 * does), stop() cancels it when the screen is left, and so does onResume() of a feed page (as
 * TypeFragment's onResume).
 */
class ActivityAdHelper(private val activity: Activity) {
    fun start() = CountDownJobUtil.uploadRetrievalTime()

    fun stop() = CountDownJobUtil.cancelRetrievalTime()

    fun onResume() = CountDownJobUtil.cancelRetrievalTime()
}
