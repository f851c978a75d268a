/*
 * Inflates its layout into itself and fades between transparent and opaque over 120 ms. The
 * isShowing flag makes a repeated show or hide call a no-op, and clickability follows that flag.
 */
package com.drasabex.app.news.spgtx.weight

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

    private var isShowing = false

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.top_refresh_layout, this, true)
    }


    fun show() {
        // Skipping when already shown avoids restarting the fade.
        if (this.isShowing) return
        this.isShowing = true
        animate().alpha(1f)
            .setInterpolator(DecelerateInterpolator()).setDuration(120).start()
        // Clickability flips as the fade starts, not when it ends, so it tracks the flag.
        this.isClickable = true
    }

    fun hide() {
        if (isShowing.not()) return
        this.isShowing = false
        animate().alpha(0f)
            .setInterpolator(DecelerateInterpolator()).setDuration(120).start()
        this.isClickable = false
    }
}
