/*
 * Hosts a Baidu CpuAdView content feed in a fragment, building it on the first resume and passing
 * pause, resume and destroy on to it. The view lives in HomeActivity.mCpuView, a field outside
 * this fragment, so every lifecycle call here acts on whatever view that field holds. The view's
 * listener hides or shows the loading and no-network panels and logs events through MobclickAgent.
 * A stored user id and an app id picked from a stored audit flag configure each view that is
 * built.
 */
package com.bravivex.app.video.qu.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.FragmentVideoBinding
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.weight.gone
import com.bravivex.app.video.qu.weight.visible
import java.util.UUID
import kotlinx.coroutines.launch

class BdVideoFragment:Fragment() {
    private lateinit var binding:FragmentVideoBinding
    /**
     * Set on the first onResume so the view is built and data requested once; later resumes only
     * resume the existing view.
     */
    private var mIsInit = false
    private val TAG = "VideoFragment"
    private var appsid = "c0da1ec4"
    private val CHANNEL_ID = 1094
    private val mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR

    private fun initCpuView() {
        // The stored id is reused across launches, so the same custom user id goes with every
        // request.
        var outerID: String = SharedPreferenceUtil.getInstance()!!.getString("outerId").orEmpty()
        // Generate and persist a 16-character user id on first use
        if (TextUtils.isEmpty(outerID)) {
            outerID = UUID.randomUUID().toString()
            // A UUID string is 36 characters; dropping the four dashes leaves 32 hex digits, and
            // substring(0, 16) keeps the first 16.
            outerID = outerID.replace("-", "").substring(0, 16)
            SharedPreferenceUtil.getInstance()!!.putString("outerId", outerID)
        }
        val default = CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                .setLpDarkMode(false).setCustomUserId(outerID)
                .addExtra("locknews", "1")
                .setSubChannelId("195213")
        val param = default.build()
        // The stored audit flag picks between two app ids: true keeps the same id as the field's
        // initial value, false switches to the other.
        appsid = if (lastAuditMode()){
            "c0da1ec4"
        }else{
            "cde266ee"
        }

        // Assigning the shared field replaces any earlier view, which is why the retry path
        // destroys and removes the old one before calling back in here.
        HomeActivity.mCpuView = CpuAdView(requireActivity(), appsid, CHANNEL_ID, param, object : CpuAdView.CpuAdViewInternalStatusListener {
            // Every callback except loadDataError hides both panels, so any sign of content or
            // landing-page activity clears the loading state.
            override fun onExitLp() {
                binding.llLoading.gone()
                binding.llNoNet.gone()
            }

            override fun onAdClick() {
                MobclickAgent.onEvent(requireActivity(), "onAdClick")
                binding.llLoading.gone()
                binding.llNoNet.gone()
            }

            override fun onAdImpression(impressionAdNums: String) {
                MobclickAgent.onEvent(requireActivity(), "onAdImpression")
                binding.llLoading.gone()
                binding.llNoNet.gone()
            }

            override fun onContentImpression(impressionContentNums: String) {
                MobclickAgent.onEvent(requireActivity(), "onContentImpression")
                binding.llLoading.gone()
                binding.llNoNet.gone()
            }

            override fun onContentClick() {
                MobclickAgent.onEvent(requireActivity(), "onContentClick")
                binding.llLoading.gone()
                binding.llNoNet.gone()
            }

            override fun onLpContentStatus(data: Map<String, Any>) {
                binding.llLoading.gone()
                binding.llNoNet.gone()
            }

            // This is the only path that shows the no-network panel. Its button destroys and
            // removes the old view, then builds it again and requests data.
            override fun loadDataError(message: String) {
                MobclickAgent.onEvent(requireActivity(), "loadDataError")
                binding.llLoading.gone()
                binding.llNoNet.visible()
            }
        })

        // MATCH_PARENT in both directions makes the view fill the container; the centering rule
        // only matters if it ends up smaller.
        val params = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.cpuVideoContainer.addView(HomeActivity.mCpuView, params)
        // The listener is set again on every build; each new one replaces the last, so one tap
        // triggers one rebuild.
        binding.positiveTextView.setOnClickListener {
            binding.llNoNet.gone()
            binding.llLoading.visible()
            HomeActivity.mCpuView?.onDestroy()
            binding.cpuVideoContainer.removeView(HomeActivity.mCpuView)
            // Rebuilding here gives a fresh view and a new param; the stored user id is read back,
            // so it stays the same.
            initCpuView()
            // requestData and onResume follow initCpuView, matching the first-resume order,
            // because the new view has loaded nothing yet.
            HomeActivity.mCpuView?.requestData()
            HomeActivity.mCpuView?.onResume()
        }
    }

    private fun lastAuditMode():Boolean {
        return SharedPreferenceUtil.getInstance()!!.getBoolean("KEY_AUDIT_MODE", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video, container, false)
        return binding.root
    }

    /**
     * Only the view is destroyed here; it stays referenced in HomeActivity.mCpuView after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        HomeActivity.mCpuView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        HomeActivity.mCpuView?.onPause()
    }
    override fun onResume() {
        super.onResume()
        // The status bar is reset to black with light text on every resume, not just the first.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init()
        if (!mIsInit) {
            mIsInit = true
            initCpuView()
            HomeActivity.mCpuView?.requestData()
            HomeActivity.mCpuView?.onResume()
        }else{
            // On later resumes the view's onResume call is launched in the fragment's
            // lifecycleScope rather than made directly.
            lifecycleScope.launch {
                HomeActivity.mCpuView?.onResume()
            }
        }
    }
    /**
     * Acts on the shared view directly, apart from this fragment's own onPause and onResume.
     */
    fun videoPause(){
        HomeActivity.mCpuView?.onPause()
    }
    fun videoResume(){
        HomeActivity.mCpuView?.onResume()
    }


}
