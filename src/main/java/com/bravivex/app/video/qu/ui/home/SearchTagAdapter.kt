/*
 * Builds one rounded gray TextView per stored query for TagMrFlowLayout, taken from tags by
 * position.
 */
package com.bravivex.app.video.qu.ui.home

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The search history as tags for TagMrFlowLayout: one text view a query, in the list's order. */
class SearchTagAdapter(private val activity: Activity, private val tags: ArrayList<String>) {

    val count: Int get() = tags.size

    fun getView(parent: ViewGroup, position: Int): View {
        // Converts dp to pixels. With density 3, the padding is 36 px horizontally and 18 px
        // vertically, and the corner radius is 42 px.
        val density = activity.resources.displayMetrics.density
        return TextView(activity).apply {
            text = tags[position]
            // The size is in sp, so it follows the user's font scale.
            textSize = 14f
            setTextColor(Color.parseColor("#333333"))
            setPadding((12 * density).toInt(), (6 * density).toInt(), (12 * density).toInt(), (6 * density).toInt())
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F2F2F2"))
                cornerRadius = 14 * density
            }
        }
    }
}
