/*
 * Shows search hint items as single-line text rows, one row per GItem, with the q text. Each row's
 * click goes to a HintItemClickHandler built with the row position, this adapter and the tag 0.
 * The handler gets the adapter itself, so it can read the public itemList and listener.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivex.app.video.qu.ui.bean.GItem
import hint.HintClickListener
import click.HintItemClickHandler

class MrSearchHintAdapter(val itemList: ArrayList<GItem>, val listener: HintClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        // simple_list_item_1 is a single TextView whose id is text1, which the holder looks up
        // below.
        return ItemViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        val item = itemList[position]
        itemViewHolder.textView.text = item.q
        // The position is fixed when the row is bound, so changes to itemList must be followed by
        // a notify call, or clicks report stale positions; the tag 0 differs from
        // SearchHintAdapter's 1.
        itemViewHolder.itemView.setOnClickListener(HintItemClickHandler(position, this, 0))
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws if the inflated row lacks android.R.id.text1.
         */
        val textView: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }
}
