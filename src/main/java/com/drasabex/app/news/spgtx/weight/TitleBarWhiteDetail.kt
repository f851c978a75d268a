/*
 * Builds a title bar by inflating its layout into itself, applying the XML title and right-icon
 * flag, and wiring back and setting taps to nullable callbacks. Those callbacks are read on each
 * click, so assigning them after construction still works. The title size starts from the
 * configured default and can be overridden later.
 */
package com.drasabex.app.news.spgtx.weight

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.FontSizeConfig
import com.drasabex.app.news.spgtx.R.styleable
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.weight.gone
import com.bravivex.app.video.qu.weight.visible

class TitleBarWhiteDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    /** 外部注入：返回键点击回调 */
    var onBackInvoke: (() -> Unit)? = null,
    /** 外部注入：右侧设置键点击回调 */
    var onSettingInvoke: (() -> Unit)? = null
) : ConstraintLayout(context, attrs) {

    // ========== 可对外配置的属性 ==========
    var mTitleText: String? = ""
    /**
     * Read only during init; changing it later does not show or hide the setting icon.
     */
    var mIsShowRightImg = false

    // ========== View 引用 ==========
    private val backView: View
    private val settingView: View
    val fullScreenView: View
    /**
     * Exposed with no click handlers bound here, so callers wire these themselves.
     */
    val favoriteView: View
    private val titleView: TextView

    init {
        // 加载布局
        LayoutInflater.from(context).inflate(
            R.layout.layout_white_title_bar_detail,
            this,
            true
        )
        // 读取 XML 属性
        context.obtainStyledAttributes(
            attrs,
            styleable.TitleBar,
            0,
            0
        ).apply {
            // A missing title gives null, so the layout's own text is kept.
            mTitleText = getString(styleable.TitleBar_titleText)
            mIsShowRightImg = getBoolean(styleable.TitleBar_showRightImg, false)
            // Recycle only after both reads; the typed array must not be touched afterward.
            recycle()
        }
        // 绑定控件
        backView = findViewById<View>(R.id.iv_title_back)!!
        // Each lookup must succeed: a layout missing any of these ids makes !! throw and
        // construction fail.
        settingView = findViewById<View>(R.id.iv_title_setting)!!
        fullScreenView = findViewById<View>(R.id.iv_title_fullscreen)!!
        favoriteView = findViewById<View>(R.id.iv_title_favorite)!!
        titleView = findViewById<TextView>(R.id.tv_title)!!

        // 设置文本
        mTitleText?.let { titleView.text = it }
        // 设置右侧图标显隐
        if (mIsShowRightImg) settingView.visible() else settingView.gone()


        // 绑定事件
        backView.setOnClickListener { onBackClick(it) }
        settingView.setOnClickListener { onSettingClick(it) }

        // Runs last, so the title starts at the configured default size, in dp, which ignores the
        // user's font scale.
        applyDefaultTextSize()
    }

    // ========== 内部点击处理 ==========

    private fun onBackClick(view: View) {
        onBackInvoke?.invoke()
    }

    private fun onSettingClick(view: View) {
        onSettingInvoke?.invoke()
    }


    fun hideSettingView() {
        kotlin.runCatching {
            // Hides the icon regardless of showRightImg; nothing here shows it again.
            settingView.visibility = View.GONE
        }
    }


    fun applyDefaultTextSize() {
       val  fontSize = FontSizeConfig.getDefaultSize()
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize.toFloat())

    }

    fun setTitle(title: String) {
        kotlin.runCatching {
            titleView.text = title
        }
    }


    fun setTitleTextSize(fontSize: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)

    }

}
