package n

import com.bravivex.app.video.qu.ui.home.AuditSearchActivity
import com.bravivex.app.video.qu.weight.flowlayout.TagMrFlowLayout

/** The project's own lambda (AuditSearchActivity's tag click): the tapped history entry is searched again. */
class c_2(private val host: AuditSearchActivity, private val index: Int) : TagMrFlowLayout.OnTagClickListener {
    override fun onTagClick(position: Int): Boolean {
        host.searchEditText?.setText(host.history[position])
        host.searchEditText?.setSelection(host.searchEditText!!.length())
        host.performSearch()
        return false
    }
}
