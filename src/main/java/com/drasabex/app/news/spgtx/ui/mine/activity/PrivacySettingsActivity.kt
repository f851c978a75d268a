/*
 * Shows whether the phone state, storage, location and camera permissions are granted, and sends
 * each row to the system app details page to change them. Status labels are recomputed in
 * onResume, so coming back from system settings updates them. The clear-cache button resets a
 * first-use flag and the ad cache flags, then closes all activities through ActivityStackManager.
 */
package com.drasabex.app.news.spgtx.ui.mine.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager
import com.bravivex.app.video.qu.R
import databinding.ActivityPrivacySettingsBinding

/**
 * 个人信息与隐私设置界面
 */
class PrivacySettingsActivity : MrBaseActivity<ActivityPrivacySettingsBinding>() {

    override fun createBinding(): ActivityPrivacySettingsBinding {
        return ActivityPrivacySettingsBinding.inflate(layoutInflater)
    }

    /**
     * Runs the empty loader and then wires the click listeners; the title and status bar are set
     * in initViews.
     */
    override fun initData() {
        onLoadData()
        bindListeners()
    }

    private fun onLoadData() {
        // 本页暂无需要接口加载的业务数据
    }

    override fun initViews() {
        binding.titleBar.tvTitle.text = "隐私设置"

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(binding.statusBarView) // 把布局里占位的 View 传进来
            .statusBarColor(R.color.white) // 状态栏设为白色
            .init()
    }

    private fun bindListeners() {
        binding.titleBar.ivBack.setOnClickListener { finish() }

        // All four rows open the same settings page, because permissions are switched there and
        // not requested from this screen.
        binding.rowPhoneState.setOnClickListener { openAppSettings() }
        binding.rowStorage.setOnClickListener { openAppSettings() }
        binding.rowLocation.setOnClickListener { openAppSettings() }
        binding.rowCamera.setOnClickListener { openAppSettings() }

        // If SharedPreferenceUtil.getInstance() returns null, the flag write is skipped. The ad flags are
        // still reset before finishAll closes every tracked activity, this one included.
        binding.btnClearCache.setOnClickListener {
            // 重置首次使用标记
            SharedPreferenceUtil.getInstance()?.putBoolean("趣视频IS_FIRST_USER", false)
            
            // 重置广告缓存状态
            AdCacheManager.apply {
                preloadEnabled = false
                cacheReady = false
                loading = false
            }
            ActivityStackManager.getInstance().finishAllActivities()
        }
    }

    /**
     * Refreshing here instead of once during setup picks up changes made on the settings page
     * after the user comes back.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
    }

    /** 跳转到系统的应用详情设置页 */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package-scheme Uri selects this app's own details page.
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
    }

    private fun refreshPermissionStatus() {
        binding.tvPhoneStatus.setStatus(hasPermission(Manifest.permission.READ_PHONE_STATE))
        // 读、写存储权限任一已授权即认为已开启
        val hasStorage =
            hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        binding.tvStorageStatus.setStatus(hasStorage)
        // Location also shows as on when either fine or coarse access is granted.
        val hasLocation =
            hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        binding.tvLocationStatus.setStatus(hasLocation)
        binding.tvCameraStatus.setStatus(hasPermission(Manifest.permission.CAMERA))
    }

    /**
     * A granted row shows the enabled label in grey; any other row shows the manage prompt in
     * pink.
     */
    private fun TextView.setStatus(authorized: Boolean) {
        if (authorized) {
            text = "已开启"
            setTextColor(Color.parseColor("#999999"))
        } else {
            text = "去管理"
            setTextColor(Color.parseColor("#FF4081"))
        }
    }

    /**
     * Only checks the current grant through ContextCompat; nothing is requested here.
     */
    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }
}
