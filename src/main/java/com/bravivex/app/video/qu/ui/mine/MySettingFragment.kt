/*
 * Runs a settings screen that inflates its views through a binding, wires click handlers and keeps
 * a shared font size applied to a fixed list of text views. onViewCreated must fill mTvList before
 * the first setNewsFontSize call, and the font dialog's callbacks then route every size change
 * through setNewsFontSize. The size label comes either from a chosen level index or from getValue,
 * which reads NewsDelegate().defaultSize. Other rows open in-app browser pages, an activity, or a
 * confirm dialog that deletes cached files and a cached preferences file.
 */
package com.bravivex.app.video.qu.ui.mine

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.SettingsFragmentBinding
import com.bravivex.app.video.qu.ui.dialog.NewsDelegate
import com.bravivex.app.video.qu.ui.mine.activity.ChildTipActivity
import com.bravivex.app.video.qu.ui.webviewtoapp.AuditBrowserActivity
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.FontSettingUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

class MySettingFragment : Fragment(), CoroutineScope {
    private lateinit var binding: SettingsFragmentBinding
    //字体提示显示
    private var mTvFontScaleDes: TextView? = null
    private var mTvSize: FloatArray? = null
    private var isGoSetting = false
    private val NOTIFY_SWITCH = "NOTIFY_SWITCH"
    private val BD_CPU_CACHE_SIZE = "bd_cpu_cache_size"

    /**
     * Getter combines job with the main dispatcher, so coroutines launched from this scope run on
     * the main thread and belong to job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    private var job = Job()

    /**
     * Only views in this list are resized by setNewsFontSize; it is refilled from the current
     * binding on each onViewCreated.
     */
    private val mTvList: MutableList<TextView> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        binding = SettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs each time the fragment returns to the foreground, including right after the first
     * onViewCreated, so both refresh calls run twice on first show.
     */
    override fun onResume() {
        super.onResume()
        calculateCacheSize()
        refreshNotifySwitchState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListener()
        binding.tvContactQq.text= "1.1.5"

        // The list must be filled before setNewsFontSize below, because only listed views are
        // resized; a view made anew replaces the old view's entries.
        mTvList.clear()
        mTvList.add(binding.tvContentRecommend)
        mTvList.add(binding.tvFontSize)
        mTvList.add(binding.fontText)
        mTvList.add(binding.tvUserAgreement)
        mTvList.add(binding.tvPrivacyPolicy)
        mTvList.add(binding.tvContact)
        mTvList.add(binding.tvGoSmallProgram)
        mTvList.add(binding.tvNewVersionTip)
        mTvList.add(binding.tvMiniProgramTip)
        mTvList.add(binding.tvFeedback)
        mTvList.add(binding.tvClearCache)
        mTvList.add(binding.tvCacheSize)
        mTvList.add(binding.tvFavorite)
        mTvList.add(binding.tvChannelManage)
        mTvList.add(binding.tvChildMode)

        // Passing -1 makes the label come from getValue, while the views take the stored default
        // size.
        setNewsFontSize(NewsDelegate().defaultSize, -1)
        val recommendSwitch = SharedPreferenceUtil.getInstance()!!.getBoolean("RECOMMEND_SWITCH", true)
        binding.persionRecommendSwitch.setChecked(recommendSwitch)
        refreshNotifySwitchState()
        // 字号
        getValue()
        calculateCacheSize()
    }

    private fun initClickListener() {
        binding.persionRecommendSwitch.setOnClickListener {
            // The switch is set from the negated stored value, not from its own toggled state, and
            // that result is saved. So each click flips the preference: stored true gives an
            // unchecked switch and false is saved.
            binding.persionRecommendSwitch.setChecked(!SharedPreferenceUtil.getInstance()!!.getBoolean("RECOMMEND_SWITCH", true))
            SharedPreferenceUtil.getInstance()!!.putBoolean("RECOMMEND_SWITCH", binding.persionRecommendSwitch.isChecked)
        }

        binding.rlChildMode.setOnClickListener {
            enterChildMode(null)
        }

        binding.fontsize.setOnClickListener {
            onClickFontSize(null)
        }

        binding.userAgreementView.setOnClickListener {
            AuditBrowserActivity.startActivity(
                requireActivity(),
                "https://docs.example/privacy_agreement/agreement.html?main=xkqd&pkg=com.bravivex.app.video.qu&channel=${ChannelUtil.getChannel()}",
                "用户协议"
            )
        }

        binding.privacyPolicyView.setOnClickListener {
            AuditBrowserActivity.startActivity(
                requireActivity(),
                "https://docs.example/privacy_agreement/privacy.html?main=xkqd&pkg=com.bravivex.app.video.qu&channel=${ChannelUtil.getChannel()}",
                "隐私政策"
            )
        }

        binding.rlFeedBack.setOnClickListener {
            AuditBrowserActivity.startActivity(
                requireActivity(),
                "https://forms.example/subform/?platform=android&pkg=com.bravivex.app.video.qu&channel=${ChannelUtil.getChannel()}",
                "用户反馈"
            )
        }

        binding.rlDoClearCache.setOnClickListener {
            doClearCache(null)
        }
    }


    private fun enterChildMode(view: View?) {
        startActivity(Intent(requireActivity(), ChildTipActivity::class.java))
    }

    /**
     * Below API 26 the check is skipped and the result is always true.
     */
    private fun isNotifyPermissionState(context: Context) = with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
        var state = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            state = areNotificationsEnabled() //app通知开关 api >= 26
        }
        state
    }

    private fun refreshNotifySwitchState() {
    }

    /**
     * Builds a deep-link URI with key appended as its final query value. It returns false instead
     * of throwing when startActivity fails, for example when no installed app handles the URI.
     */
    private fun joinQQGroup(key: String): Boolean {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun calculateCacheSize() {
        val size: TextView = binding.tvCacheSize
    }

    @Keep
    fun doClearCache(view: View?) {
        val dialog = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
            .setTitle("清除缓存")
            .setMessage("此操作会清除全部缓存，是否继续？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                // Runs after the files in cacheDir are gone. A null from listFiles skips file
                // deletion, but this clear still runs.
                requireContext().getSharedPreferences(SharedPreferenceUtil.SP_NAME_CACHE, Context.MODE_PRIVATE).edit().clear().apply()
            }
            .show()

        // The dialog's buttons exist only after show(), so they are recoloured here rather than on
        // the builder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF4081))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_FF4081))
    }


    @Keep
    fun onClickFontSize(view: View?) {

        // The dialog tag is "setting". The listener previews each level as it changes, and on
        // dismiss it reapplies NewsDelegate().defaultSize and the matching label.
        FontSettingUtil.showDialog(requireActivity(), "setting", object : FontSettingUtil.FontScaleListener {
            override fun onFontScaleChanged(value: Float) {
                // Levels 1..4 map to indices 0..3 of FONT_SIZE_VALUES and fontSizeLabels. Any other
                // level leaves the sizes and the label unchanged.
                when (FontSettingUtil.getInfoStreamFontLv(value)) {
                    1 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[0], 0) } //小
                    2 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[1], 1) } //中
                    3 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[2], 2) } //大
                    4 -> {
                        setNewsFontSize(FontSettingUtil.FONT_SIZE_VALUES[3], 3) } //超大
                }
            }

            override fun onDismiss() {
                setNewsFontSize(NewsDelegate().defaultSize, -1)
            }
        })
    }
    // 更新字号文字并调整各 item 字体大小；check < 0 时按当前默认字号刷新
    private fun setNewsFontSize(newSize: Int, check: Int) {
        // check must be 0..3 because it indexes fontSizeLabels directly. A negative value takes the
        // label from the stored default size instead.
        if (check >= 0) {
            binding.fontText.text = fontSizeLabels[check]
        }else{
            getValue()
        }
        // Two tip views get offsets from newSize and the rest get newSize itself. With newSize 18,
        // the new-version tip is 10dp, the mini-program tip is 16dp and the others are 18dp.
        for (textView in mTvList) {
            if (textView.id == R.id.tv_new_version_tip) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (newSize - 8).toFloat())
            } else if (textView.id == R.id.tv_mini_program_tip) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (newSize - 2).toFloat())
            } else {
                // The size event carries newSize and is posted once for each view handled in this
                // branch.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, newSize.toFloat())
                //发送字体变化事件
                EventBus.getDefault().post(Message.getInstance(newSize))
            }


        }

    }

    /**
     * Index into fontSizeLabels. It stays at its previous value, initially 1 ("标准"), when the
     * default size matches none of the four values.
     */
    var check = 1
    /**
     * Labels follow the order of FontSettingUtil.FONT_SIZE_VALUES, so the same index picks a value
     * and its label.
     */
    val fontSizeLabels = arrayOf("小", "标准", "大", "超大")
    /**
     * Each comparison is checked in turn, so if two entries of FONT_SIZE_VALUES were equal, the
     * later index would win.
     */
    fun getValue() {
        val fontSize = NewsDelegate().defaultSize
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[0])check = 0
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[1])check = 1
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[2])check = 2
        if (fontSize == FontSettingUtil.FONT_SIZE_VALUES[3])check = 3
        binding.fontText.text = fontSizeLabels[check]
    }



}
