/*
 * Describes the app/push/upload request for the HTTP library. getApi gives its path, and the
 * private fields, filled by chained setters that return the same object, hold its values.
 */
package com.drasabex.app.news.spgtx.ui.http.model

import com.hjq.http.config.IRequestApi

/**
 * The push token upload: the push channel's registration id with the device's ids, sent as a form.
 */
class UploadPushAPi : IRequestApi {
    private var pkg: String? = null
    private var channel: String? = null
    private var imei: String? = null
    private var version: String? = null
    private var oaid: String? = null
    private var regId: String? = null
    private var city: String? = null

    override fun getApi(): String = "app/push/upload"

    fun setPkg(pkg: String) = apply { this.pkg = pkg }

    fun setChannel(channel: String) = apply { this.channel = channel }

    /**
     * Only imei and oaid accept null, so either device id can be passed through unset.
     */
    fun setImei(imei: String?) = apply { this.imei = imei }

    fun setVersion(version: String) = apply { this.version = version }

    fun setOaid(oaid: String?) = apply { this.oaid = oaid }

    fun setRegId(regId: String) = apply { this.regId = regId }

    fun setCity(city: String) = apply { this.city = city }
}
