/*
 * A dialog with a personal-recommendation switch that starts from the stored "RECOMMEND_SWITCH"
 * value. Toggling only changes the pending state held in isOpen. Confirm writes that state back
 * and closes the dialog, while cancel closes it and discards the change.
 */
package com.bravivex.app.video.qu.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.RecommendDialogBinding
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

class RecommendDialog(context: Context) : Dialog(context) {
    private lateinit var binding: RecommendDialogBinding
    /**
     * Pending switch state. It starts false and becomes true only when the stored value is on.
     */
    private var isOpen: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.recommend_dialog, null, false)
        setContentView(binding.root)
        // The same key as the settings switch. A missing key reads as on.
        if (SharedPreferenceUtil.getInstance()!!
                .getBoolean("RECOMMEND_SWITCH", true)
        ) {
            binding.persionRecommendSwitch.isChecked = true
            isOpen = true
        } else {
            binding.persionRecommendSwitch.isChecked = false
        }
        binding.tvUiCancel.setOnClickListener {
            dismiss()
        }
        binding.tvUiConfirm.setOnClickListener {
            SharedPreferenceUtil.getInstance()!!
                .putBoolean("RECOMMEND_SWITCH", isOpen)
            dismiss()
        }
        // The listener is registered after isChecked is set, so the initial value never reaches
        // it, which is why isOpen is set by hand above.
        binding.persionRecommendSwitch.setOnCheckedChangeListener { _, isChecked ->
            isOpen = isChecked
        }
    }
}
