package com.bravivex.app.video.qu.weight

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Told on every scroll whether the list has reached its bottom. */
interface OnScrollStateListener {
    fun scrollState(isReachBottom: Boolean)
}

/** Told on every scroll the first visible position (RecyclerView.NO_POSITION when none). */
interface ScrollPositionListener {
    fun scrollPosition(index: Int)
}

/** Told the direction of each vertical scroll, with the distance left to the bottom in px. */
interface ScrollDirectionListener {
    fun scrollUp(distanceFromTheBottom: Int)
    fun scrollDown(distanceFromTheBottom: Int)
}

/**
 * A RecyclerView scroll listener that hands each scroll on to the listeners set on it, or (the
 * other version's form) to its callbacks: onLoadMore when a scroll down reaches the end.
 */
class RecycleScrollListener() : RecyclerView.OnScrollListener() {
    constructor(activity: Activity) : this()

    var onScrollUp: (() -> Unit)? = null
    var onScrollDown: (() -> Unit)? = null
    var onLoadMore: (() -> Unit)? = null
    var onScrollIdle: (() -> Unit)? = null
    var onScrolled: (() -> Unit)? = null
    var onScrollStart: (() -> Unit)? = null

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) onScrollIdle?.invoke()
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) onScrollStart?.invoke()
    }
    private var stateListener: OnScrollStateListener? = null
    private var positionListener: ScrollPositionListener? = null
    private var directionListener: ScrollDirectionListener? = null

    fun setOnScrollStateListener(listener: OnScrollStateListener) {
        stateListener = listener
    }

    fun setOnScrollPositionListener(listener: ScrollPositionListener) {
        positionListener = listener
    }

    fun setOnScrollDirectionVerticalListener(listener: ScrollDirectionListener) {
        directionListener = listener
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        positionListener?.scrollPosition(layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION)
        stateListener?.scrollState(!recyclerView.canScrollVertically(1))
        val distanceFromTheBottom = recyclerView.computeVerticalScrollRange() -
                recyclerView.computeVerticalScrollOffset() - recyclerView.computeVerticalScrollExtent()
        onScrolled?.invoke()
        if (dy > 0) {
            directionListener?.scrollUp(distanceFromTheBottom)
            onScrollUp?.invoke()
            if (!recyclerView.canScrollVertically(1)) onLoadMore?.invoke()
        } else if (dy < 0) {
            directionListener?.scrollDown(distanceFromTheBottom)
            onScrollDown?.invoke()
        }
    }
}
