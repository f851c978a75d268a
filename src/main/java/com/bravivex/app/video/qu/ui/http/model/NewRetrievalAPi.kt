/*
 * Request description for the retrieval path. Each setter stores one field and returns the same
 * object through apply, so the values are filled in one chain.
 */
package com.bravivex.app.video.qu.ui.http.model

import com.hjq.http.config.IRequestApi

/**
 * Activation and retention upload (data type 1 first day, 4 next day, 101 with the OAID); the
 * fields are the request's parameters.
 */
class NewRetrievalAPi : IRequestApi {
    private var pkg: String? = null
    private var channel: String? = null
    /**
     * Boxed, like appType and dataType, so it stays null until its setter is called.
     */
    private var timestamp: Long? = null
    private var ouId: String? = null
    /**
     * Filled only by set_ouId_, independently of ouId.
     */
    private var _ouId_: String? = null
    private var appType: Int? = null
    private var dataType: Int? = null
    private var version: String? = null
    private var imei: String? = null
    /**
     * Filled only by set_imei_, independently of imei.
     */
    private var _imei_: String? = null

    override fun getApi(): String = "retrieval"

    /**
     * Takes a non-null package, whereas channel and the id setters accept null.
     */
    fun setPkg(pkg: String) = apply { this.pkg = pkg }
    fun setChannel(channel: String?) = apply { this.channel = channel }
    fun setTimestamp(timestamp: Long) = apply { this.timestamp = timestamp }
    fun setOuId(ouId: String?) = apply { this.ouId = ouId }
    fun set_ouId_(ouId: String?) = apply { this._ouId_ = ouId }
    fun setAppType(appType: Int) = apply { this.appType = appType }
    fun setDataType(dataType: Int) = apply { this.dataType = dataType }
    fun setVersion(version: String) = apply { this.version = version }
    fun setImei(imei: String?) = apply { this.imei = imei }
    fun set_imei_(imei: String?) = apply { this._imei_ = imei }
}
