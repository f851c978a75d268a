/*
 * Holds a list of items for a RecyclerView and forwards row taps to one OnItemClickListener
 * together with the list and the row's current position. BaseAdapter remembers the RecyclerView it
 * is attached to. If that list has no layout manager yet, BaseAdapter gives it the one from
 * generateDefaultLayoutManager. Each AppViewHolder inflates its row layout when it is constructed,
 * using the attached list as the parent for layout parameters. Holders are therefore expected to
 * be created after onAttachedToRecyclerView has run; before that the parent is null.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter with an item-click listener; a list with no layout manager gets
 * generateDefaultLayoutManager's.
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder>(val context: Context) : RecyclerView.Adapter<VH>() {
    /**
     * Set on attach, then passed to the click listener and used as the inflation parent in
     * AppViewHolder.
     */
    protected var recyclerView: RecyclerView? = null
    protected var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    open fun generateDefaultLayoutManager(context: Context): RecyclerView.LayoutManager? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // A layout manager already set in XML or code is kept; the default of null leaves the list
        // without one.
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = generateDefaultLayoutManager(context)
    }
}

/**
 * BaseAdapter over a list of items, whose holders inflate their row layout and bind themselves.
 */
abstract class AppAdapter<T>(context: Context) : BaseAdapter<AppAdapter<T>.AppViewHolder>(context) {
    private val data: MutableList<T> = ArrayList()

    fun getCount(): Int = data.size

    fun getItem(position: Int): T = data[position]

    override fun getItemCount(): Int = getCount()

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // The listener is set again on every bind. The position is read when the tap happens, so
        // it reflects later inserts or removals; it can be RecyclerView.NO_POSITION (-1) for a
        // detached row.
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(recyclerView, it, holder.bindingAdapterPosition) }
        holder.onBindView(position)
    }

    /**
     * Inner, so it reaches the adapter's context and recyclerView.
     */
    abstract inner class AppViewHolder(@LayoutRes id: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(id, recyclerView, false)) {
        abstract fun onBindView(position: Int)

        fun <V : View> findViewById(id: Int): V? = itemView.findViewById(id)
    }
}
