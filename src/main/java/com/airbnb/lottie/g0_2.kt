package com.airbnb.lottie

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.bravivex.app.video.qu.ui.home.AuditSearchActivity

/** The project's own lambda (posted by AuditSearchActivity once the field is laid out): focus the search field and show the keyboard. */
class g0_2(private val host: AuditSearchActivity, private val index: Int) : Runnable {
    override fun run() {
        val field = host.searchEditText ?: return
        field.requestFocus()
        (host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(field, 0)
    }
}
