/*
 * Compound title bar that inflates a fixed layout, reads the TitleBar styleable title text and
 * showRightImg flag, and forwards back and setting clicks to optional callbacks. The click
 * listeners read onBackInvoke and onSettingInvoke at click time, so callers may assign them after
 * construction. The title size starts from FontSizeConfig and can be changed later through
 * resetFontSize.
 */
package com.bravivex.app.video.qu.weight

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.FontSizeConfig
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.util.TitleBarApi

class TitleBarWhiteDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var onBackInvoke: (() -> Unit)? = null,
    var onSettingInvoke: (() -> Unit)? = null
) : ConstraintLayout(context, attrs), TitleBarApi {

    private val ivBack: View
    private val ivSetting: View
    private val ivFullscreen: View
    private val ivFavorite: View
    private val tvTitle: TextView
    var mTitleText: String? = ""
    var mIsShowRightImg = false

    val favoriteView get() = ivFavorite

    val fullScreenView get() = ivFullscreen

    val rightView get() = ivSetting

    private var onFavoriteClickListener: View.OnClickListener? = null


    init {
        // Inflation must come before the findViewById calls below, which use non-null assertions
        // and would throw if the layout lacked any of those ids.
        LayoutInflater.from(context).inflate(R.layout.layout_white_title_bar_detail, this, true)

        // 这里对一些自定义属性进行初始化操作
        // 获取xml布局文件中设置的属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        // getString returns null when titleText is not set in XML, so mTitleText can become null
        // and the layout's own title text is then kept.
        mTitleText = typedArray.getString(R.styleable.TitleBar_titleText)
        mIsShowRightImg = typedArray.getBoolean(R.styleable.TitleBar_showRightImg, false)
        typedArray.recycle() // 释放 typedArray

        ivBack = findViewById<View>(R.id.iv_title_back)!!
        ivSetting = findViewById<View>(R.id.iv_title_setting)!!
        ivFullscreen = findViewById<View>(R.id.iv_title_fullscreen)!!
        ivFavorite = findViewById<View>(R.id.iv_title_favorite)!!
        tvTitle = findViewById<TextView>(R.id.tv_title)!!

        mTitleText?.let { tvTitle.text = it }
        // Visibility is decided only here, so changing mIsShowRightImg later does not show or hide
        // the setting view.
        if (mIsShowRightImg) {
            ivSetting.visibility = View.VISIBLE
        } else {
            ivSetting.visibility = View.GONE
        }

        // 返回键
        ivBack.setOnClickListener {
            onBackInvoke?.invoke()
        }

        // 设置键
        ivSetting.setOnClickListener {
            onSettingInvoke?.invoke()
        }
        initFontSize()
    }

    fun showFullScreen() {
        // runCatching swallows any exception here, so callers get no error signal.
        kotlin.runCatching {
            ivFullscreen.visible()
        }
    }

    override fun hideLeftImg() {
        kotlin.runCatching {
            ivBack.gone()
        }
    }

    override fun hideRightImg() {
        kotlin.runCatching {
            ivSetting.gone()
        }
    }


    override fun setTitle(title: String) {
        kotlin.runCatching {
            tvTitle.text = title
        }
    }

    /**
     * Called from init, so the title starts at the configured default size, read in sp.
     */
    override fun initFontSize() {
        val textSize = FontSizeConfig.getDefaultSize()
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }

    override fun resetFontSize(textSize: Float) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }
}
