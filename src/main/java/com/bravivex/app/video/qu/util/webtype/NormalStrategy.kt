/*
 * Reads the page title and URL from the "title" and "url" extras, uses an empty string for either
 * when missing, and answers false to isShowTitleRight.
 */
package com.bravivex.app.video.qu.util.webtype

import android.app.Application
import android.content.Intent

import strategy.WebStrategy

class NormalStrategy : WebStrategy {
    override fun getTitle(intent: Intent): String {
        return intent.getStringExtra("title") ?: ""
    }

    override fun getUrl(intent: Intent, application: Application): String {
        return intent.getStringExtra("url") ?: ""
    }

    override fun isShowTitleRight() = false
}
