/*
 * Renders each Channel of the shared list as a cell showing its channel_name with the delete icon
 * hidden; as an ItemTouchAdapter it is the target given to each cell's long-click listener.
 */
package com.bravivex.app.video.qu.ui.mine.channel.sort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.bean.Channel
import itemtouch.ItemLongClickListener
import itemtouch.ItemTouchAdapter

class MyAdapter(
    val activity: ChannelActivity,
    val list: ArrayList<Channel>,
) : RecyclerView.Adapter<MyViewHolder>(), ItemTouchAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.x01_item_channel, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val channelName = list[position].channel_name
        holder.nameView.text = channelName
        // A new ItemLongClickListener wrapping this adapter is attached on every bind, replacing
        // any earlier one on the recycled view.
        holder.nameView.setOnLongClickListener(ItemLongClickListener(this))
        holder.icon.visibility = View.GONE

    }

    override fun getItemCount(): Int = list.size

}
