package browser

import android.content.DialogInterface

import com.bravivex.app.video.qu.ui.webviewtoapp.AuditBrowserActivity

/**
 * The permission rationale's positive action: asks for the missing permissions again.
 */
class BrowserActionListener(private val activity: AuditBrowserActivity, private val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.checkPermissions()
    }
}
