package com.bravivex.app.video.qu.ui.http.model

import com.hjq.http.config.IRequestServer

/**
 * The app's server. Its addresses are the given ones unless the system property `app.server`
 * (for example http://127.0.0.1:8080) is set: then each goes to that base with its path kept.
 */
class RequestServer : IRequestServer {

    override fun getHost(): String = address("https://api.example/")

    companion object {
        @JvmStatic
        fun address(url: String): String {
            val base = System.getProperty("app.server") ?: return url
            return base.trimEnd('/') + "/" + url.substringAfter("://").substringAfter('/', "")
        }
    }
}
