/*
 * Drives a one-row navigation grid whose span count equals the item count, so every menu item fits
 * on a single row. A click goes through onItemClick. That method lets the optional
 * OnNavigationListener approve the move, then stores selectedPosition and rebinds all items.
 * setSelectedPosition changes the selection directly without asking the listener. Each ViewHolder
 * reads selectedPosition at bind time to choose an icon and a title color for its position, so the
 * whole list is rebound whenever the selection moves.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.shape.view.ShapeTextView
import com.bravivex.app.video.qu.R

/**
 * The init block registers the adapter as its own item click listener, so every tap on an item
 * arrives at onItemClick.
 */
class NavigationAdapter(context: Context) : AppAdapter<NavigationAdapter.MenuItem>(context), BaseAdapter.OnItemClickListener {

    class MenuItem(val text: String?, val drawable: Drawable?)

    private var listener: OnNavigationListener? = null
    /**
     * Index of the current selection, starting at 0; every bind reads it, not only the bind of the
     * selected item.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder()

    init {
        setOnItemClickListener(this)
    }

    /**
     * RecyclerView 布局管理器
     */
    override fun generateDefaultLayoutManager(context: Context): RecyclerView.LayoutManager =
        GridLayoutManager(context, getCount(), RecyclerView.VERTICAL, false)

    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        // Tapping the item that is already selected returns early and never calls the listener.
        if (selectedPosition == position) return
        listener?.let {
            // The listener can veto a move. For example, with 0 selected, tapping 2 while the
            // listener returns false keeps selectedPosition at 0, and no rebind happens.
            if (it.onNavigationItemSelected(position)) {
                selectedPosition = position
                // A full refresh is used because every item's icon and color depend on
                // selectedPosition, not only the old and new selected items.
                notifyDataSetChanged()
            }
        } ?: let {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    interface OnNavigationListener {
        /**
         * Return true to accept the move to position, or false to keep the current selection.
         */
        fun onNavigationItemSelected(position: Int): Boolean
    }

    /**
     * Sets the selection without consulting the listener and rebinds even when the position is
     * unchanged.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedPosition() = selectedPosition

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        this.listener = listener
    }

    inner class ViewHolder : AppAdapter<NavigationAdapter.MenuItem>.AppViewHolder(R.layout.home_navigation_item) {

        /**
         * Both views are looked up once per holder on first use.
         */
        private val iconView: ImageView? by lazy { findViewById(R.id.iv_home_navigation_icon) }
        private val titleView: ShapeTextView? by lazy { findViewById(R.id.tv_home_navigation_title) }

        override fun onBindView(position: Int) {
            val item = getItem(position)
            // 选中位置为 1 时使用黑色图标和深色标题
            if (selectedPosition == 1) {
                titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_8B8B8B))
                when (position) {
                    0 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_icon_black))
                    }

                    1 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_video_black))
                        titleView?.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }

                    2 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_book_shelf_black))
                    }

                    3 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_person_black))
                    }

                    else -> {
                        // 预留其他数据
                    }
                }
            } else {
                // For any other selection, items 0 to 3 get the light icons and a BBBBBB title,
                // whichever of them is selected.
                when (position) {
                    0 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_icon))
                        titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB))
                    }

                    1 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_video))
                        titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB))
                    }

                    2 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_book_shelf))
                        titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB))
                    }

                    3 -> {
                        iconView?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.home_person))
                        titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_BBBBBB))
                    }

                    else -> {
                        // 预留其他数据
                    }
                }
            }
            // The title text comes from the MenuItem, while the icon above is chosen only by
            // position.
            titleView?.text = item.text
        }
    }
}
