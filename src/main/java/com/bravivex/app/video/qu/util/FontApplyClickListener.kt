/*
 * A click listener that captures a font dialog's state when it is created and, on click, passes
 * all of it plus the clicked view to FontSettingUtil.handlePositiveClick. checkedFlag and
 * selectedIndexes are shared mutable objects, so changes made to them before the click are seen.
 */
package com.bravivex.app.video.qu.util

import android.app.Activity
import android.view.View
import com.bravivex.app.video.qu.ui.dialog.CustomDialog
import kotlin.jvm.internal.Ref

class FontApplyClickListener(
    @JvmField val checkedFlag: Ref.BooleanRef,
    @JvmField val selectedIndexes: IntArray,
    @JvmField val fontIndex: Int,
    @JvmField val activity: Activity,
    @JvmField val fontName: String,
    @JvmField val fontOption: FontSettingUtil.FontScaleListener?,
    @JvmField val dialog: CustomDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        FontSettingUtil.handlePositiveClick(
            checkedFlag,
            selectedIndexes,
            fontIndex,
            activity,
            fontName,
            fontOption,
            dialog,
            v
        )
    }
}
