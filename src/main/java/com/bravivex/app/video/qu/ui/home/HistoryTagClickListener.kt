package com.bravivex.app.video.qu.ui.home

import com.bravivex.app.video.qu.weight.flowlayout.TagMrFlowLayout

/** AuditSearchActivity's tag click: the tapped history entry is searched again. */
class HistoryTagClickListener(private val host: AuditSearchActivity) : TagMrFlowLayout.OnTagClickListener {
    override fun onTagClick(position: Int): Boolean {
        host.searchEditText?.setText(host.history[position])
        host.searchEditText?.setSelection(host.searchEditText!!.length())
        host.performSearch()
        return false
    }
}
