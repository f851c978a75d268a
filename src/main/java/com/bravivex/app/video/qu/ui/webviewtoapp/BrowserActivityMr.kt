/*
 * Shows a web page from the extra_url and extra_title intent extras in a WebView, with the same
 * dialog, buttons, snackbar, refresh and permission handling as AuditBrowserActivity. Here the URL
 * is loaded as given, with no font-size parameter or text zoom. The page gets
 * BrowserWebViewClientMr, and showLoading does nothing once the activity is finishing or
 * destroyed. initData prepares everything but the load, which runs in loadPage through
 * deferredAction, exposed with handler via BrowserPage.
 */
package com.bravivex.app.video.qu.ui.webviewtoapp

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import browser.BrowserActionListener
import browser.BrowserPage
import browser.BrowserClickListener
import browser.BrowserDownloadListener
import browser.BrowserWebViewClientMr
import browser.NetworkStateObserver
import callback.NetworkSnackbarCallback
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityBrowserBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import helper.showPermissionRationaleDialog
import helper.showPermissionSettingsDialog

class BrowserActivityMr : MrBaseActivity<ActivityBrowserBinding>(), BrowserPage {
    companion object {
        @JvmStatic
        fun isActivityInvalid(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }
    }

    /**
     * Set from the extra_url extra in initData; while it is null, loadPage does nothing.
     */
    var url: String? = null

    var loaded: Boolean = false

    @JvmField
    var retryCount: Int = 0

    val permissionRequestCode: Int = 14

    /**
     * Same permission names as the Manifest constants; the list is empty from Android 13 on, so
     * checkPermissions then returns true without asking.
     */
    val permissions: ArrayList<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ArrayList()
        } else {
            arrayListOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
        }

    val maxCount: Int = 5

    override val handler: Handler = Handler()

    override val deferredAction: Runnable = Runnable { loadPage() }

    val connectivity by lazy { NetworkConnectivityObserver(application) }

    val dialogLazy = lazy {
        Dialog(this)
    }

    override fun createBinding(): ViewBinding {
        return ActivityBrowserBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.autoNavigationBarDarkModeEnable(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.init()
        url = intent.getStringExtra("extra_url")
        val pageTitle = intent.getStringExtra("extra_title")

        binding.titleView.setText(pageTitle)
        // First access of loadingDialog creates the Dialog; being non-cancelable, it stays up
        // until showLoading(false).
        loadingDialog.setContentView(R.layout.progress_dialog)
        loadingDialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        // Codes passed to the shared listener: 0 back, 1 close, 2 snackbar action.
        binding.backButton.setOnClickListener(BrowserClickListener(this@BrowserActivityMr, 0))
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                supportMultipleWindows()

            }
        }


        binding.closeButton.setOnClickListener(BrowserClickListener(this@BrowserActivityMr, 1))

        val snackbar = Snackbar.make(
            binding.rootLayout,
            "No Internet Connection",
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction("Wifi", BrowserClickListener(this@BrowserActivityMr, 2))


        // Connectivity changes go to NetworkSnackbarCallback with the snackbar built above, with
        // this activity as owner of the observation.
        connectivity.observe(
            this, NetworkStateObserver(
                NetworkSnackbarCallback(this@BrowserActivityMr, snackbar)
            )
        )

        // The spinner is cleared at once rather than when the reload ends.
        binding.refreshLayout.setOnRefreshListener {
            binding.webView.reload()
            binding.refreshLayout.isRefreshing = false
        }

    }

    /**
     * True only when every listed permission is already granted; otherwise only the missing ones
     * are requested and false is returned, with the outcome arriving in
     * onRequestPermissionsResult.
     */
    override fun checkPermissions(): Boolean {
        val list = arrayListOf<String>()
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                list.add(permission)
            }
        }
        return if (list.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, list.toTypedArray(), permissionRequestCode)
            false
        } else {
            true
        }
    }

    /**
     * Back walks the WebView history first and finishes only when there is none, consuming the key
     * in both cases.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            // This branch runs only when every request was granted.
            if (grantResults.all { it != PackageManager.PERMISSION_DENIED }) {
                Toast.makeText(this, "all permission granted successfully", Toast.LENGTH_LONG).show()
            } else {
                // Reached when some permission was refused. Any requested permission still denied
                // with no rationale to show counts as permanent and leads to the settings dialog;
                // otherwise the rationale dialog gets a BrowserActionListener.
                var permanentlyDenied = false
                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                        ) && ActivityCompat.checkSelfPermission(
                            this,
                            permission
                        ) == PackageManager.PERMISSION_DENIED
                    ) {
                        permanentlyDenied = true
                    }
                }
                if (permanentlyDenied) {
                    showPermissionSettingsDialog(this)
                } else {
                    showPermissionRationaleDialog(this, BrowserActionListener(this))
                }
            }
        }
    }

    /**
     * Kept below dialogLazy: delegates are captured in declaration order during construction, and
     * dialogLazy would still be null if this came first.
     */
    val loadingDialog by dialogLazy

    /**
     * Each call attaches a new download listener and BrowserWebViewClientMr, set after the load
     * has started.
     */
    fun loadPage() {
        url?.let { url ->
            binding.placeholderLayout.container.setVisibility(View.GONE)
            binding.webView.setVisibility(View.VISIBLE)
            binding.webView.loadUrl(url)
            binding.webView.setDownloadListener(BrowserDownloadListener(this@BrowserActivityMr))
            binding.webView.setWebViewClient(
                BrowserWebViewClientMr(this@BrowserActivityMr)
            )
        }
    }

    fun showLoading(status: Boolean) {
        if (isActivityInvalid(this)) return
        if (status) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
            // Hiding also stops the pull-to-refresh spinner.
            binding.refreshLayout.isRefreshing = false
        }
    }
}
