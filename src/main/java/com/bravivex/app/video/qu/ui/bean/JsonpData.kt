/*
 * One hint response, whose g list holds GItem entries that the hint adapters display.
 */
package com.bravivex.app.video.qu.ui.bean

data class JsonpData(
    val q: String,
    val p: Boolean,
    val g: List<GItem>,
    val slid: String,
    val queryid: String
)
