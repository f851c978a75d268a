/*
 * Carries one ad item's display data: title, media and click URLs, author, update time, counts and
 * duration, where both image lists may be null.
 */
package com.bravivex.app.video.qu.ui.bean

import androidx.annotation.Keep

@Keep
data class BdAdBean(
    val channel: Int,
    val type: String,
    val title: String,
    val vUrl: String,
    val imageUrls: List<String>?,
    val smallImageUrls: List<String>?,
    val contentClickUrl: String,
    val iconUrl: String,
    val author: String,
    val updateTime: String,
    val playCounts: Int,
    val duration: Int,
    val thumbUrl: String,
) {
    /**
     * The text form leaves out channel and duration.
     */
    override fun toString(): String {
        return "BdAdBean(type='$type', title='$title', vUrl='$vUrl', imageUrls=$imageUrls, smallImageUrls=$smallImageUrls, contentClickUrl='$contentClickUrl', iconUrl='$iconUrl', author='$author', updateTime='$updateTime', playCounts=$playCounts,thumbUrl=$thumbUrl)"
    }
}
