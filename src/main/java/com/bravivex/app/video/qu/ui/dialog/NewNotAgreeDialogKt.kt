/*
 * Shows a full-screen consent dialog whose text carries two links, to the privacy page and to the
 * user agreement page. The host passes a callback through the secondary constructor before showing
 * the dialog. Tapping agree hands that callback to AdSdkManager.init, stores two first-use flags
 * and closes the dialog. Tapping not-agree calls the callback's onFailure and closes it. Back
 * presses and outside taps don't close it.
 */
package com.bravivex.app.video.qu.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.csj.AdSdkManager
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

class NewNotAgreeDialogKt() : DialogFragment() {

    /**
     * Only the secondary constructor sets this; the no-argument constructor leaves it unset, which
     * onCreate checks.
     */
    lateinit var callback: NewAgreeDialogKt.AgreeDialogCallback

    constructor(callback: NewAgreeDialogKt.AgreeDialogCallback) : this() {
        this.callback = callback
    }

    /**
     * The link ranges are fixed offsets into the layout's back_text: 5 to 11 and 12 to 18, end
     * exclusive, so each covers six characters; the text must be at least 18 characters long, or
     * setSpan throws.
     */
    private fun setupBackText(view: View, activity: Activity) {
        val backText = view.findViewById<TextView>(R.id.back_text)!!
        val spannableString = SpannableStringBuilder(backText.text)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#616161"))

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#616161")),
            5,
            11,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            foregroundColorSpan, 12,
            18,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            PrivacyPolicySpan(activity), 5,
            11,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            UserAgreementSpan(activity), 12,
            18,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod, touches never reach the ClickableSpans and taps on the links
        // do nothing.
        backText.movementMethod = LinkMovementMethod.getInstance()
        backText.text = spannableString
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)  // 设置自定义样式
        // Re-made by the system after its activity was recreated, it has lost the host's callback:
        // it closes, and the host asks for consent anew.
        if (!::callback.isInitialized) dismiss()
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_not_agree_dialog, container, false)
        view.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_dialog_write)

        // Only the two buttons below can close the dialog, so the host always hears agree or
        // refuse.
        isCancelable = false

        // 设置Dialog的属性
        setupBackText(view, requireActivity())

        view.findViewById<ConstraintLayout>(R.id.agree)!!.setOnClickListener {
            AdSdkManager.init(requireActivity(), callback)
            // Both keys are prefixed with the app_name string, so they must be read back with the
            // same prefix.
            SharedPreferenceUtil.getInstance()!!.putBoolean(requireActivity().getString(R.string.app_name)+ "IS_FIRST_USER", true)
            SharedPreferenceUtil.getInstance()!!.putBoolean(requireContext().getString(R.string.app_name)+ "IS_FIRST_HOME", true)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_not_agree)!!.setOnClickListener {
            // The host is told of the refusal before the dialog closes.
            callback.onFailure()
            dismiss()
        }
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_write)

        return view
    }

}
