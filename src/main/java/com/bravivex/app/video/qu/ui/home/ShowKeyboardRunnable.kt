package com.bravivex.app.video.qu.ui.home

import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Posted by AuditSearchActivity once the field is laid out: focus the search field and show the keyboard. */
class ShowKeyboardRunnable(private val host: AuditSearchActivity) : Runnable {
    override fun run() {
        val field = host.searchEditText ?: return
        field.requestFocus()
        (host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(field, 0)
    }
}
