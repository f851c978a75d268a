/*
 * Drives drag reordering of the adapter's list for an ItemTouchHelper. The movement flags allow
 * dragging in all four directions and disable swiping. Each onMove step moves one item in the list
 * and then tells the adapter.
 */
package com.bravivex.app.video.qu.ui.mine.channel.sort

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long press drags a channel in any direction of the grid; dropping it on another moves it there.
 */
class MyItemTouchCallBack(val adapter: MyAdapter) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // From 2 to 5: removing index 2 and inserting at 5 moves the old items 3 to 5 up by one.
        adapter.list.add(to, adapter.list.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
