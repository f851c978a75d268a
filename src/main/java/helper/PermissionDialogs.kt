package helper

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

/**
 * Tells why the storage permissions are needed; OK runs the given action (asking again).
 */
fun showPermissionRationaleDialog(activity: Activity, action: DialogInterface.OnClickListener) {
    AlertDialog.Builder(activity)
        .setTitle("Permission required")
        .setMessage("Storage permission is needed to download files.")
        .setPositiveButton("OK", action)
        .setNegativeButton("Cancel", null)
        .show()
}

/**
 * The permissions were refused for good: only the app's settings page can grant them.
 */
fun showPermissionSettingsDialog(activity: Activity) {
    AlertDialog.Builder(activity)
        .setTitle("Permission required")
        .setMessage("Storage permission was denied. Allow it in the app's settings to download files.")
        .setPositiveButton("Settings") { _, _ ->
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
        .setNegativeButton("Cancel", null)
        .show()
}
