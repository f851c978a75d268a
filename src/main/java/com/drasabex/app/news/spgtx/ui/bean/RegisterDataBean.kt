package com.drasabex.app.news.spgtx.ui.bean

/** The register answer: code 0 with the user's access token and its expiry. */
class RegisterDataBean(val code: Int = 0, val result: ResultDTO? = null) {
    class ResultDTO(val expireTime: String? = null, val accessToken: String? = null)
}
