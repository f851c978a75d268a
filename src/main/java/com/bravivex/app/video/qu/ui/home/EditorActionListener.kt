/*
 * Turns the keyboard's search action into AuditSearchActivity.performSearch.
 */
package com.bravivex.app.video.qu.ui.home

import android.view.KeyEvent
import android.widget.TextView
import android.view.inputmethod.EditorInfo

/** AuditSearchActivity's keyboard action: the search key searches. */
class EditorActionListener(private val host: AuditSearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            host.performSearch()
            // Returning true consumes the action, so the keyboard's default handling does not run.
            return true
        }
        // Other actions get the default handling.
        return false
    }
}
