package com.drasabex.app.news.spgtx.ui.http.model

/** The detail request's answer: result holds the page's address. */
data class HttpContentDetailConfig<T>(val result: T? = null)
