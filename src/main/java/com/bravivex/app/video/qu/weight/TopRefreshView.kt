/*
 * Container that inflates top_refresh_layout into itself and fades its alpha in or out over 120 ms
 * with a decelerating curve.
 */
package com.bravivex.app.video.qu.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravivex.app.video.qu.R

class TopRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.top_refresh_layout, this, true)
    }

    fun dismissAlphaAnim() {
        animate().alpha(0f).setInterpolator(DecelerateInterpolator()).setDuration(120).start()
        // Clickability changes at once rather than when the fade ends, so taps are blocked for the
        // whole fade-out.
        isClickable = false
    }

    fun showAlphaAnim() {
        animate().alpha(1f).setInterpolator(DecelerateInterpolator()).setDuration(120).start()
        isClickable = true
    }
}
