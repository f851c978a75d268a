package com.bravivex.app.video.qu.ui.home

import android.view.View

/** AuditSearchActivity's buttons: 0 clears the history, 1 goes back, 2 searches, 3 clears the input. */
class ActionClickListener(private val host: AuditSearchActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                AuditSearchActivity.saveHistory(null)
                host.refreshHistory()
            }
            1 -> host.finish()
            2 -> host.performSearch()
            3 -> host.searchEditText?.text = null
        }
    }
}
