/*
 * Shows a four-option font size dialog, previews each choice through a listener, and stores the
 * chosen level's code under "fontsize" when the dialog closes. It also reports a change_font
 * analytics event. FONT_SCALE_VALUES, FONT_SCALE_DES, CPU_LP_FONT_SIZE and FONT_SIZE_VALUES are
 * parallel arrays indexed by level 0 to 3, so a stored code maps to a scale through getFontScaleF
 * and then to a level through getFontLv. Control runs from showDialog, through a button press or a
 * plain dismiss, into saveFontSelection and changeFontScale. A changed level also posts EventBus
 * message 1554.
 */
package com.bravivex.app.video.qu.util

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.Keep
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.bean.AnalysisHashMap
import com.bravivex.app.video.qu.ui.dialog.CustomDialog
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import app.event.Message

@Keep
object FontSettingUtil {
    private const val TAG = "FontScaleSetting"
    const val SCENE_BROWSER = "browser"
    const val SCENE_BROWSER_SUSPENDED = "browser_suspended"
    const val SCENE_SETTING = "setting"

    const val FONT_TYPE_SMALL = 1
    const val FONT_TYPE_NORMAL = 2
    const val FONT_TYPE_LARGE = 3
    const val FONT_TYPE_LARGE_1 = 4

    /**
     * 1.4 is both the third scale and the fallback for unknown stored codes, so an unrecognised
     * "fontsize" value opens the dialog at level 2.
     */
    val DEFAULT_FONT_SCALE: Float = 1.4f

    //字体大小配置, 分别对应 正常、大、超大、特大 四档
    val FONT_SCALE_VALUES = floatArrayOf(1.0f, 1.2f, DEFAULT_FONT_SCALE, 1.6f)

    //字体大小描述，用于保存设置和上传埋点
    val FONT_SCALE_DES = arrayOf("reg", "lrg", "xlg","xxl")

    //字体大小配置，对应 正常、大、超大、特大 四档
    val CPU_LP_FONT_SIZE = arrayOf(
        CpuLpFontSize.REGULAR.value,
        CpuLpFontSize.LARGE.value,
        CpuLpFontSize.EXTRA_LARGE.value,
        CpuLpFontSize.XX_LARGE.value
    )

    val FONT_SIZE_VALUES = intArrayOf(18, 22, 25, 28)

    private var sFontScale = -1.0f

    /*****
     * 弹出 设置字体大小弹窗
     * @param activity             用户点击 字体大小设置的 界面所在的 activity
     * @param scene                打开 弹窗的 场景
     * @param mFontScaleListener   正文字体变化 监听
     */
    @JvmStatic
    fun showDialog(activity: Activity?, scene: String?, mFontScaleListener: FontScaleListener?) {
        val builder = CustomDialog.Builder(activity)
        val contentView = View.inflate(activity, R.layout.layout_dialog_font_setting, null)
        val checkedGroup = contentView.findViewById<RadioGroup>(R.id.rg_radio)!!
        //最终通过 选择框 选中的字体标记位
        val selectIndex = intArrayOf(0)
        // 已经 生效的正文字体大小
        val currentFont = SharedPreferenceUtil.getInstance()!!.getString(
            "fontsize", "xlg"
        ).toString()
        // With the default code "xlg", this resolves to scale 1.4 and then to index 2.
        val currentFontIndex = getFontLv(getFontScaleF(currentFont)) //当前字体在 FONT_SCALE_VALUES 的索引
        selectIndex[0] = currentFontIndex
        // Levels map in order to rb_small, rb_normal, rb_big and rb_oversize. Level 2, and
        // anything else unmatched, checks rb_big.
        val resId = when (currentFontIndex) {
            0 -> R.id.rb_small
            1 -> R.id.rb_normal
            3 -> R.id.rb_oversize
            else -> R.id.rb_big
        }
        // The group is checked before the listener is attached, so the initial selection does not
        // fire a preview.
        checkedGroup.check(resId)
        checkedGroup.setOnCheckedChangeListener { radioGroup, _ ->
            val checkedId = radioGroup.checkedRadioButtonId
            val index =  when (checkedId) {
                R.id.rb_normal -> 1
                R.id.rb_big -> 2
                R.id.rb_oversize -> 3
                else -> 0
            }
            // Each radio change previews its scale at once through the listener, before anything
            // is saved.
            selectIndex[0] = index
            //实时 显示效果
            mFontScaleListener?.onFontScaleChanged(
                FONT_SCALE_VALUES[selectIndex[0]]
            )
        }
        val dialog: CustomDialog = builder.setContentView(contentView).create()
        val confirm = contentView.findViewById<View>(R.id.positiveTextView)!!
        val cancel = contentView.findViewById<View>(R.id.negativeTextView)!!
        // The buttons set this flag so the dismiss listener can tell a button close from a tap
        // outside the dialog.
        val isBtnPositive = Ref.BooleanRef()
        cancel.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Cancel also sets the flag, so the dismiss that follows does not save and the
                    // stored size stays as it was. Only onDismiss is signalled; no scale is sent
                    // back to the listener here.
                    isBtnPositive.element = true
                    mFontScaleListener?.onDismiss()
                    dialog.dismiss()
                }
            }
        )

        confirm.setOnClickListener(
            FontApplyClickListener(isBtnPositive, selectIndex, currentFontIndex, activity!!, scene!!, mFontScaleListener, dialog)
        )

        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            // A tap outside the dialog arrives here with the flag unset, so it saves the current
            // selection just as confirm would.
            if (!isBtnPositive.element) {   //dismissed without clicking a button
                saveFontSelection(
                    selectIndex,
                    currentFontIndex,
                    activity,
                    scene,
                    mFontScaleListener
                )
            }
        })
        // Together these block closing by the back key but allow closing by touching outside.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * The confirm button: saves and reports the selection, then closes the dialog.
     */
    fun handlePositiveClick(
        isBtnPositive: Ref.BooleanRef, selectIndex: IntArray, currentFontIndex: Int, activity: Activity,
        scene: String, mFontScaleListener: FontScaleListener?, dialog: CustomDialog, view: View
    ) {
        // The flag is set before dismiss so the dismiss listener does not save a second time.
        isBtnPositive.element = true
        saveFontSelection(selectIndex, currentFontIndex, activity, scene, mFontScaleListener)
        dialog.dismiss()
    }

    /*****
     * 保存所选字体并上报事件，字体有变化时发送刷新事件
     * @param selectIndex             当前选择的字体 index
     * @param currentFontIndex        修改之前字体 的index
     * @param activity                事件 上传到的界面 所在的activity
     * @param scene                   字体 修改所处场景
     * @param mFontScaleListener      字体大小变化 监听器
     */
    private fun saveFontSelection(
        selectIndex: IntArray, currentFontIndex: Int, activity: Activity?,
        scene: String?, mFontScaleListener: FontScaleListener?
    ) {
        // The preference and the analytics event are written even when the level is unchanged,
        // with change reported as 0. Only a real change posts EventBus message 1554.
        val fontChanged = selectIndex[0] != currentFontIndex //判断字体是否修改过
        val newType: String = FONT_SCALE_DES[selectIndex[0]]
        val oldType: String = FONT_SCALE_DES[currentFontIndex]
        if (fontChanged) {
            changeFontScale(
                activity!!, scene!!, newType, oldType, true
            )
            EventBus.getDefault().post(Message.getInstance(1554))
        } else {
            changeFontScale(
                activity!!, scene!!, newType, oldType, false
            )
        }
    }

    /**
     * 保存字体大小并上报事件
     *
     * @param context            事件 上传到的界面 所在的 activity
     * @param scene              字体 修改所处场景
     * @param newSize            最新字体大小
     * @param oldSize            旧字体大小
     * @param fontChanged        是否修改过字体大小
     */
    private fun changeFontScale(
        context: Activity,
        scene: String,
        newSize: String,
        oldSize: String,
        fontChanged: Boolean
    ) {
        SharedPreferenceUtil.getInstance()!!
            .putString("fontsize", newSize)
        // "final" carries the previous code and "current" carries the new one.
        AnalysisAgent.INSTANCE.uploadEvent(
            context, "change_font",
            AnalysisHashMap.get().append("scene", scene)
                .append("final", oldSize)
                .append("current", newSize)
                .append("change", if (fontChanged) 1 else 0)
        )
    }

    /**
     * 获得字体 等级 0-正常，1-大，2-超大，3-特大
     *
     * @param fontScale 字体缩放比例
     * @return 等级
     */
    private fun getFontLv(fontScale: Float): Int {
        for (i in FONT_SCALE_VALUES.indices) {
            // Exact float equality matches here because stored scales come from this same array
            // through getFontScaleF.
            if (fontScale == FONT_SCALE_VALUES[i]) {
                return i
            }
        }
        // A scale that matches no entry falls back to level 1.
        return 1
    }

    /***
     * 获取用户 当前的字体 设定大小
     * @param fontSpDes           当前字体 描述
     */
    fun getFontScaleF(fontSpDes: String): Float {
        for (i in FONT_SCALE_DES.indices) {
            if (fontSpDes == FONT_SCALE_DES[i]) {
                return FONT_SCALE_VALUES[i]
            }
        }
        return DEFAULT_FONT_SCALE
    }


    /***
     * 将字体缩放比例转换为资讯流字体等级：1-小，2-正常，3-大，4-特大
     * @param fontScale  设定字体缩放比例
     */
    fun getInfoStreamFontLv(fontScale: Float): Int {
        // The level is shifted up by one, so level 0 gives 1 and level 3 gives 4. The preset 2
        // covers any other result.
        var fontLv = 2
        when (getFontLv(fontScale)) {
            0 -> fontLv = 1
            2 -> fontLv = 3
            3 -> fontLv = 4
            1 -> fontLv = 2
        }
        return fontLv
    }

    /***
     * 字体变化回调
     */
    interface FontScaleListener {
        // 字体缩放大小
        fun onFontScaleChanged(fontScale: Float)

        // 触发弹窗dismiss，
        fun onDismiss()
    }
}
