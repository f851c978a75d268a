/*
 * Extension shortcuts that set a view's visibility to gone, invisible or visible.
 */
package com.bravivex.app.video.qu.weight

import android.view.View

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}
