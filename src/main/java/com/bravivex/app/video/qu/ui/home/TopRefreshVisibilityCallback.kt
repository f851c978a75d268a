package com.bravivex.app.video.qu.ui.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** Scroll callback: TypeFragmentMr's top-refresh button shows once the list has left its top. */
class TopRefreshVisibilityCallback(private val layoutManager: LinearLayoutManager, private val host: TypeFragmentMr) : () -> Unit {
    override fun invoke() {
        val button = host.binding?.topRefreshView ?: return
        button.visibility = if (layoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
    }
}
