/*
 * A single search hint entry whose q text is what the hint adapters show.
 */
package com.bravivex.app.video.qu.ui.bean

data class GItem(
    val type: String,
    val sa: String,
    val q: String
)
