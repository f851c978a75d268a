package com.bravivex.app.video.qu.util

import android.content.Context

import com.bun.miitmdid.MdidSdkHelper

/**
 * Reads the device ids through the MSA OAID SDK (its native library is lib, loaded by the caller)
 * and hands them on as text, one "NAME: value" a line.
 */
class OaidHelper(private val appIdsUpdater: AppIdsUpdater, lib: String) {

    fun interface AppIdsUpdater {
        fun onIdsValid(ids: String?)
    }

    fun getDeviceIds(context: Context) {
        MdidSdkHelper.InitSdk(context, false) { supplier ->
            appIdsUpdater.onIdsValid(
                "support: ${supplier.isSupported}\nOAID: ${supplier.oaid}\nVAID: ${supplier.vaid}\nAAID: ${supplier.aaid}\n"
            )
        }
    }
}
