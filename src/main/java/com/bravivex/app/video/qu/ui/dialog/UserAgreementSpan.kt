/*
 * A clickable text span that opens the user agreement page in AuditBrowserActivity, titled "用户协议",
 * and draws its text in color_E84447 with no underline.
 */
package com.bravivex.app.video.qu.ui.dialog

import android.app.Activity
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.webviewtoapp.AuditBrowserActivity

class UserAgreementSpan(private val context: Activity) : ClickableSpan() {

    /**
     * Tapping opens the user agreement page in AuditBrowserActivity, titled with the link text.
     */
    override fun onClick(view: View) {
        AuditBrowserActivity.startActivity(
            context,
            "https://legal.example/privacy_agreement/agreement.html?main=app&pkg=com.example.app&channel=",
            "用户协议"
        )
    }

    /**
     * This overrides ClickableSpan's default link style, so the default link color and underline
     * are not applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.resources.getColor(R.color.color_E84447)   // 设置文本颜色
        ds.isUnderlineText = false  // 是否带下划线
    }
}
