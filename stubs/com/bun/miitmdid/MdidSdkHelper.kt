// Stand-in for the MSA OAID SDK (com.bun.miitmdid), a device-id service that is not rebuilt: this
// host has no identifier provider, so the supplier it hands on supports none and holds no ids.
package com.bun.miitmdid

import android.content.Context

object MdidSdkHelper {
    @JvmStatic
    fun InitSdk(context: Context, isLogOn: Boolean, listener: IIdentifierListener) {
        listener.onSupport(IdSupplier(false, "", "", ""))
    }
}

fun interface IIdentifierListener {
    fun onSupport(supplier: IdSupplier)
}

class IdSupplier(val isSupported: Boolean, val oaid: String, val vaid: String, val aaid: String)
