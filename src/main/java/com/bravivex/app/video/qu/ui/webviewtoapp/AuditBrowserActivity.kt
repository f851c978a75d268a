/*
 * Shows a web page in a WebView, taking its URL and title from intent extras, with
 * pull-to-refresh, back and close buttons, a loading dialog and a no-connection snackbar. initData
 * reads the extras, applies the saved font-size preference, shows the non-cancelable loading
 * dialog and wires every listener, but does not load the page. Loading happens in loadPage,
 * reached through deferredAction, which this class exposes together with handler as part of
 * BrowserPage. The dialog is closed through showLoading(false), and checkPermissions asks for
 * storage access only below Android 13.
 */
package com.bravivex.app.video.qu.ui.webviewtoapp

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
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
import browser.BrowserWebViewClient
import browser.NetworkStateObserver
import callback.NetworkSnackbarCallback
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityBrowserBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import helper.showPermissionRationaleDialog
import helper.showPermissionSettingsDialog

class AuditBrowserActivity : MrBaseActivity<ActivityBrowserBinding>(), BrowserPage {
    companion object {
        /**
         * Opens the browser on url with title, the extras initData reads.
         */
        @JvmStatic
        fun startActivity(activity: Activity, url: String, title: String) {
            activity.startActivity(
                Intent(activity, AuditBrowserActivity::class.java)
                    .putExtra("extra_url", url)
                    .putExtra("extra_title", title)
            )
        }
    }

    /**
     * Null when the extra is missing, in which case loadPage does nothing; initData may rewrite it
     * with a prefersfontsize parameter.
     */
    var url: String? = null

    var loaded: Boolean = false

    @JvmField
    var retryCount: Int = 0

    val permissionRequestCode: Int = 14
    /**
     * Empty from Android 13 on, so checkPermissions then returns true without asking; older
     * versions need external storage read and write.
     */
    val permissions: ArrayList<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ArrayList()
        } else {
            arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

    val maxCount: Int = 5

    override val handler: Handler = Handler()

    override val deferredAction = Runnable { loadPage() }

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
        loadingDialog.setContentView(R.layout.progress_dialog)
        loadingDialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        // Each control gets its own code for the shared listener: 0 for back, 1 for close and 2
        // for the snackbar action.
        binding.backButton.setOnClickListener(BrowserClickListener(this, 0))
        binding.webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            supportMultipleWindows()

        }
        // The fontsize preference, default "xlg", is applied in one of two ways. For URLs with the
        // prefix tested below that lack prefersfontsize, it is appended with & if the URL contains
        // the app's package name, with ? if it has no query, and not at all otherwise. Any other
        // URL gets textZoom, a percentage, set to the factor times 85, so "reg" gives 85 and "xxl"
        // gives 136; unknown values use 1.4.
        url?.let { url ->
            //字体大小
            val fontSize = SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg").toString()

            if (url.startsWith("https://cpu.baidu.com/api/") && !url.contains("prefersfontsize")) {
                if (url.contains("com.bravivex.app.video.qu")) {
                    this.url = "$url&prefersfontsize=$fontSize"
                } else if (!url.contains("?")) {
                    this.url = "$url?prefersfontsize=$fontSize"
                }

            } else {
                binding.webView.settings.textZoom = (when (fontSize) {
                    "reg" -> 1.0f
                    "lrg" -> 1.2f
                    "xlg" -> 1.4f
                    "xxl" -> 1.6f
                    else -> 1.4f
                } * 85).toInt()
            }
        }

        binding.closeButton.setOnClickListener(BrowserClickListener(this, 1))

        val snackbar = Snackbar.make(
            binding.rootLayout,
            "No Internet Connection",
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction("Wifi", BrowserClickListener(this, 2))


        // Connectivity changes reach NetworkSnackbarCallback, which holds the snackbar built
        // above; this activity is passed as owner of the observation.
        connectivity.observe(
            this, NetworkStateObserver(
                NetworkSnackbarCallback(this, snackbar)
            )
        )

        // The spinner is cleared right away, not when the reload finishes, and no loading dialog
        // is shown for reloads here.
        binding.refreshLayout.setOnRefreshListener {
            binding.webView.reload()
            binding.refreshLayout.isRefreshing = false
        }

    }

    /**
     * Returns true only when every listed permission is already granted; otherwise it requests
     * just the missing ones and returns false, with the outcome arriving in
     * onRequestPermissionsResult.
     */
    override fun checkPermissions(): Boolean {
        val list = arrayListOf<String>()
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission)
            }
        }
        if (list.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, list.toTypedArray(), permissionRequestCode)
            return false
        }
        return true
    }

    /**
     * Back first steps through the WebView's history and closes the screen only when there is
     * none; the key is consumed either way.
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
            // This branch runs only when nothing was refused.
            if (grantResults.all { it != PackageManager.PERMISSION_DENIED }) {
                Toast.makeText(this, "all permission granted successfully", Toast.LENGTH_LONG).show()
            } else {
                // Reached when some permission was refused. A requested permission still denied
                // with no rationale to show counts as permanent; any such one leads to the
                // settings dialog, otherwise the rationale dialog is shown with a
                // BrowserActionListener.
                var permanentlyDenied = false
                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission) && ActivityCompat.checkSelfPermission(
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
     * Must stay declared after dialogLazy: delegates are captured in declaration order during
     * construction, and dialogLazy would still be null above this line.
     */
    val loadingDialog by dialogLazy

    /**
     * Does nothing while url is null; each call installs a new download listener and
     * BrowserWebViewClient after starting the load.
     */
    fun loadPage() {
        url?.let { url ->
            binding.placeholderLayout.container.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.webView.loadUrl(url)
            binding.webView.setDownloadListener(BrowserDownloadListener(this))
            binding.webView.webViewClient = BrowserWebViewClient(this)
        }
    }

    fun showLoading(status: Boolean) {
        // Reading the property creates the Dialog if it does not exist yet.
        loadingDialog
        if (status) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
            binding.refreshLayout.isRefreshing = false
        }
    }

}
