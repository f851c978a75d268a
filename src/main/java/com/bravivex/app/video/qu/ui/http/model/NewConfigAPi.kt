/*
 * Request description for the relative path app/config. The chained setters fill the package,
 * channel, version and OAID fields. Each setter returns the same object, so one expression can set
 * them all; a field left unset stays null.
 */
package com.bravivex.app.video.qu.ui.http.model

import com.hjq.http.config.IRequestApi

/**
 * The cloud config: the app's package, channel and version go as parameters.
 */
class NewConfigAPi : IRequestApi {
    private var pkg: String? = null
    private var channel: String? = null
    private var version: String? = null
    private var oaid: String? = null

    override fun getApi(): String = "app/config"

    fun setPkg(pkg: String?): NewConfigAPi {
        this.pkg = pkg
        return this
    }

    fun setChannel(channel: String?): NewConfigAPi {
        this.channel = channel
        return this
    }

    fun setVersion(version: String?): NewConfigAPi {
        this.version = version
        return this
    }

    fun setOaid(oaid: String?): NewConfigAPi {
        this.oaid = oaid
        return this
    }
}
