package com.bravivex.app.video.qu.ui.home

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * AuditSearchActivity's input watcher: typed text shows the clear button and the result list in
 * place of the history; an emptied field brings the history back. Input over 30 characters is cut
 * to 30 (posted on the handler, outside the running change).
 */
class SearchTextWatcher(private val host: AuditSearchActivity, private val handler: Handler) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val typed = !s.isNullOrEmpty()
        host.closeButton?.visibility = if (typed) View.VISIBLE else View.GONE
        host.historyList?.visibility = if (typed) View.VISIBLE else View.GONE
        host.historyLayout?.visibility = if (!typed && host.history.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > 30) {
            handler.post {
                host.searchEditText?.setText(s.subSequence(0, 30))
                host.searchEditText?.setSelection(30)
            }
        }
    }
}
