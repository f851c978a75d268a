package browser

import android.content.DialogInterface


/**
 * The permission rationale's positive action: asks for the missing permissions again.
 */
class BrowserActionListener(private val activity: BrowserPage) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.checkPermissions()
    }
}
