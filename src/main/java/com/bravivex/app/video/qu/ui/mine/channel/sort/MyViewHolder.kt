/*
 * Holds a channel cell's delete icon and name views, and attaches a DragTouchListener built from
 * this holder and its item view to the name text, once per holder rather than per bind.
 */
package com.bravivex.app.video.qu.ui.mine.channel.sort

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivex.app.video.qu.R
import itemtouch.DragTouchListener

class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val defaultPosition = 0
    }
    val icon: ImageView = itemView.findViewById(R.id.iv_del)!!
    val nameView: TextView = itemView.findViewById(R.id.tv_name)!!

    init {
        nameView.setOnTouchListener(DragTouchListener(this, itemView))
    }
}
