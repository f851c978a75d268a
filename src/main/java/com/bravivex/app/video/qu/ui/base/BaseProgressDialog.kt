/*
 * Dialog for progress indicators, centred on screen, using the progress dialog style unless
 * another theme is given.
 */
package com.bravivex.app.video.qu.ui.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import androidx.annotation.StyleRes
import com.bravivex.app.video.qu.R

/**
 * 进度条对话框
 *
 */
open class BaseProgressDialog : Dialog {

    constructor(context: Context) : this(context, R.style.mvvmframe_progress_dialog)

    constructor(context: Context, @StyleRes themeResId: Int) : super(context, themeResId) {
        // If the dialog has no window yet, the gravity is not set.
        window?.attributes?.gravity = Gravity.CENTER
    }
}
