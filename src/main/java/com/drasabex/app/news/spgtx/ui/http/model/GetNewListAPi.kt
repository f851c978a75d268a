/*
 * Describes the content/list request for the HTTP library. getApi gives its path, and the private
 * fields hold its values. Each field is filled through a chained setter that returns the same
 * object, so a whole request is built in one expression.
 */
package com.drasabex.app.news.spgtx.ui.http.model

import com.hjq.http.config.IRequestApi

/** The content list of a channel: count items for this device and user; the fields are the request's parameters. */
class GetNewListAPi : IRequestApi {
    /**
     * Every field is a string, including counts and ids, and each one stays null until its setter
     * is called.
     */
    private var channelId: String? = null
    private var count: String? = null
    private var uuid: String? = null
    private var ouid: String? = null
    private var channel: String? = null
    private var version: String? = null
    private var pkg: String? = null
    private var os: String? = null
    private var deviceBrand: String? = null
    private var dt: String? = null
    private var osVersion: String? = null
    private var expireTime: String? = null
    private var city: String? = null

    override fun getApi(): String = "content/list"

    /**
     * apply returns this, so calls chain: GetNewListAPi().setChannelId(...).setCount(...).
     */
    fun setChannelId(channelId: String) = apply { this.channelId = channelId }
    fun setCount(count: String) = apply { this.count = count }
    fun setUuid(uuid: String) = apply { this.uuid = uuid }
    fun setOuid(ouid: String) = apply { this.ouid = ouid }
    fun setChannel(channel: String) = apply { this.channel = channel }
    fun setVersion(version: String) = apply { this.version = version }
    fun setPkg(pkg: String) = apply { this.pkg = pkg }
    fun setOs(os: String) = apply { this.os = os }
    fun setDeviceBrand(deviceBrand: String) = apply { this.deviceBrand = deviceBrand }
    fun setDt(dt: String) = apply { this.dt = dt }
    fun setOsVersion(osVersion: String) = apply { this.osVersion = osVersion }
    fun setExpireTime(expireTime: String) = apply { this.expireTime = expireTime }
    fun setCity(city: String) = apply { this.city = city }
}
