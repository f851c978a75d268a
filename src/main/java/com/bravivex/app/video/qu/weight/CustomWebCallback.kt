package com.bravivex.app.video.qu.weight

/**
 * What a CustomWebView reports to its host: the page's end (error or success) and its load
 * progress.
 */
interface CustomWebCallback {
    fun onPageError()

    fun onPageSuccess()

    fun onProgressChanged(progress: Int)
}
