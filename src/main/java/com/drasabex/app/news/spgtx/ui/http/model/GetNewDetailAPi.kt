package com.drasabex.app.news.spgtx.ui.http.model

import com.hjq.http.config.IRequestApi

/**
 * The detail request of a pushed news id: the answer's result is the page's address.
 */
class GetNewDetailAPi : IRequestApi {
    private var id: String? = null
    private var channel: String? = null
    private var version: String? = null
    private var pkg: String? = null

    override fun getApi(): String = "app/news/detail"

    fun setID(id: String?) = apply { this.id = id }

    fun setChannel(channel: String?) = apply { this.channel = channel }

    fun setVersion(version: String) = apply { this.version = version }

    fun setPkg(pkg: String) = apply { this.pkg = pkg }
}
