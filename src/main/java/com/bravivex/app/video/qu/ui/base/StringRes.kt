package com.bravivex.app.video.qu.ui.base

import android.content.Context
import android.content.res.Resources

/**
 * Uses the same fallback, so a missing id yields its number as text.
 */
fun Context.stringResIdToString(resId: Int): String {
    return resources.stringResIdToString(resId)
}

// Falls back to the numeric id when the resource does not exist
fun Resources.stringResIdToString(resId: Int): String {
    return try {
        getString(resId)
    } catch (e: Resources.NotFoundException) {
        resId.toString()
    }
}
