package com.drasabex.app.news.spgtx.util

/** Hears the end of an AdLoader load: how many ads it added to the pools, or that none came. */
interface AdLoadListener {
    fun onLoaded(loadedCount: Int)

    fun onError()
}
