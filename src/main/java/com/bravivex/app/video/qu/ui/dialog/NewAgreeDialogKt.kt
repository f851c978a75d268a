/*
 * Shows the first-run consent text with two tappable titles and two buttons. Agree passes the
 * callback to AdSdkManager.init, stores two first-run flags and closes. Disagree opens
 * NewNotAgreeDialogKt with the same callback, then closes this dialog.
 */
package com.bravivex.app.video.qu.ui.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.csj.AdSdkManager
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

/**
 * The first-run consent dialog: agree starts the SDKs and records the consent, disagree hands over
 * to the second-chance NewNotAgreeDialogKt.
 */
class NewAgreeDialogKt() : DialogFragment() {
    /**
     * Must be set before either button is tapped; the no-argument constructor leaves it unset, and
     * reading it then throws.
     */
    lateinit var callback: AgreeDialogCallback

    constructor(callback: AgreeDialogCallback) : this() {
        this.callback = callback
    }

    interface AgreeDialogCallback {
        fun onSuccess()

        fun onFailure()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the full-screen dialog style with no title bar.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_agree_dialog, container, false)
        view.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dialog_write)
        // Back and outside taps do not close the dialog, so the user has to pick a button.
        isCancelable = false

        // The two titles in the text open their pages.
        val content = view.findViewById<TextView>(R.id.tv_content)!!
        val text = SpannableStringBuilder(content.text)
        val privacy = text.indexOf("《隐私政策》")
        val agreement = text.indexOf("《用户协议》")
        // Each title is 6 characters: 《, four characters, 》. The span therefore runs from the
        // title's index to that index plus 6.
        text.setSpan(PrivacyPolicySpan(requireActivity()), privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(UserAgreementSpan(requireActivity()), agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Lets the text view deliver taps to the spans.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.text = text

        view.findViewById<View>(R.id.agree)!!.setOnClickListener {
            AdSdkManager.init(requireActivity(), callback)
            // The keys are prefixed with the app name, e.g. the app name followed by
            // IS_FIRST_USER.
            SharedPreferenceUtil.getInstance()!!.putBoolean(getString(R.string.app_name) + "IS_FIRST_USER", true)
            SharedPreferenceUtil.getInstance()!!.putBoolean(getString(R.string.app_name) + "IS_FIRST_HOME", true)
            dismiss()
        }
        view.findViewById<View>(R.id.tv_not_agree)!!.setOnClickListener {
            // The second dialog is shown through the parent manager before this one is dismissed.
            NewNotAgreeDialogKt(callback).show(parentFragmentManager, "NOT_AGREE_DIALOG_TAG")
            dismiss()
        }
        return view
    }
}
