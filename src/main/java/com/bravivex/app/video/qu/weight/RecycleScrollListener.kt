package com.bravivex.app.video.qu.weight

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
 * A RecyclerView scroll listener that hands each scroll on to the listeners set on it.
 */
class RecycleScrollListener : RecyclerView.OnScrollListener() {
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
        if (dy > 0) {
            directionListener?.scrollUp(distanceFromTheBottom)
        } else if (dy < 0) {
            directionListener?.scrollDown(distanceFromTheBottom)
        }
    }
}
