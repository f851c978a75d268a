/*
 * Lets the user choose one of four font size steps, either by dragging a slider thumb or by
 * tapping one of four labels. initViews converts the stored "fontsize" code into fontSizeIndex and
 * computes the thumb's x for each step from two dimension resources. It then moves the thumb to
 * the current step. Dragging maps the thumb's x to an index through fixed pixel ranges, and
 * releasing snaps the thumb to that index. Each index update is reported to progressHandler as
 * index plus one. initData only records an analytics event.
 */
package com.bravivex.app.video.qu.ui.home

import android.view.MotionEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivitySettingFontBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import progress.ProgressHandler

class SettingFontActivity : MrBaseActivity<ActivitySettingFontBinding>() {
    override fun createBinding() = ActivitySettingFontBinding.inflate(layoutInflater)
    var selectedIndex: Int = defaultFontIndex
    var trackWidth: Int = 0
    /**
     * Half the thumb's width. The thumb's x runs from 0 to trackWidth minus this value.
     */
    var thumbHalfWidth: Int = 0
    /**
     * The thumb's x for each of the four steps. initViews fills it, and moveToStep uses it as the
     * animation target.
     */
    val stepPositions = FloatArray(4) { 0f }
    var fontSizeIndex: Int = 0
    /**
     * Raw screen coordinates and the thumb's x, captured on ACTION_DOWN. Every later move is
     * measured from these values.
     */
    var touchStartX: Float = 0f
    var touchStartY: Float = 0f
    var thumbStartX: Float = 0f

    val progressHandler = ProgressHandler(this)

    override fun initViews() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .autoNavigationBarDarkModeEnable(true)
            .init()
        // A missing value falls back to "xlg", which is index 2. Any other unrecognised code
        // leaves the index at 0.
        when (SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")) {
            "reg" -> fontSizeIndex = 0
            "lrg" -> fontSizeIndex = 1
            "xlg" -> fontSizeIndex = 2
            "xxl" -> fontSizeIndex = 3
        }
        trackWidth = resources.getDimensionPixelSize(R.dimen.y490)
        thumbHalfWidth = resources.getDimensionPixelSize(R.dimen.z60) / 2
        // Four steps evenly over the thumb's range: 0, 165, 330 and 495 px.
        for (i in stepPositions.indices) stepPositions[i] = i * (trackWidth - thumbHalfWidth) / 3f
        // Posted so the first move runs from the thumb's message queue after the view is attached,
        // rather than inside initViews.
        binding.sliderThumb.post { moveToStep(fontSizeIndex) }
        binding.sliderThumb.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return when (event.action) {
                    // Returning true here is what makes the view receive the MOVE and UP events
                    // that follow.
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = event.rawX
                        touchStartY = event.rawY
                        thumbStartX = binding.sliderThumb.x

                        binding.sliderThumb.isPressed = true
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // A move whose raw screen x lies outside 205 to 705 is not handled, so the
                        // thumb stays where it was.
                        if (event.rawX < 205) {
                            return false

                        }
                        if (event.rawX > 705) {
                            return false

                        }

                        val min = 0f
                        val max = (trackWidth - thumbHalfWidth).toFloat()
                        // The new x is the thumb's start x plus the finger's travel minus 20,
                        // clamped to the range 0 to max. Using the step spacing above, a thumb at
                        // 165 with the finger moved 100 px right gives 245, which is index 1.
                        val seekLeftX = event.rawX - touchStartX - 20
                        val newX = Math.min(
                            Math.max(thumbStartX + seekLeftX, min),
                            max
                        )




                        binding.sliderThumb.x = newX
                        // Landing exactly on the current index's step returns without reporting
                        // again. Otherwise the x range chooses the index, with each step covering
                        // its own position up to the next one. An x above 660 matches no branch
                        // and leaves the index unchanged.
                        if (newX == 0f && fontSizeIndex == 0) {
                            return true
                        } else if (newX == 165f && fontSizeIndex == 1) {
                            return true
                        } else if (newX == 330f && fontSizeIndex == 2) {
                            return true
                        } else if (newX == 495f && fontSizeIndex == 3) {
                            return true
                        } else if (newX >= 0 && newX < 165) {
                            fontSizeIndex = 0
                            progressHandler.showStep(1)
                        } else if (newX >= 165 && newX < 330) {
                            fontSizeIndex = 1
                            progressHandler.showStep(2)
                        } else if (newX >= 330 && newX < 495) {
                            fontSizeIndex = 2
                            progressHandler.showStep(3)
                        } else if (newX >= 495 && newX <= 660) {
                            fontSizeIndex = 3
                            progressHandler.showStep(4)
                        }
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        binding.sliderThumb.isPressed = false

                        val dx = event.rawX - touchStartX
                        val dy = event.rawY - touchStartY

                        // Movement under 3 px on both axes counts as a tap and is passed on as a
                        // click. Anything larger snaps the thumb to the step it was dragged to.
                        if (kotlin.math.abs(dx) < 3 && kotlin.math.abs(dy) < 3) {
                            if (v != null) {
                                v.performClick()
                            }
                        } else {
                            // Snaps to fontSizeIndex as the last ACTION_MOVE left it, so the thumb
                            // settles on the step whose range it was released in.
                            moveToStep(fontSizeIndex)
                        }
                        true
                    }

                    else -> false
                }
            }
        })
        // Tapping a label jumps straight to its step, with the same animation and report as a drag
        // release.
        binding.standardLabel.setOnClickListener {
            moveToStep(0)
        }
        binding.largeLabel.setOnClickListener {
            moveToStep(1)
        }
        binding.extraLargeLabel.setOnClickListener {
            moveToStep(2)
        }
        binding.hugeLabel.setOnClickListener {
            moveToStep(3)
        }

    }

    /**
     * For example, 18 gives 18 for the body and headline texts and 13 for the caption, note and
     * source texts. The TextView textSize property takes values in sp.
     */
    fun applyTextSize(textSize: Float) {
        val smallTextSize = textSize - 5
        val largeTextSize = textSize

        binding.bodyText.textSize = largeTextSize
        binding.headlineText.textSize = largeTextSize
        binding.captionText.textSize = smallTextSize
        binding.noteText.textSize = smallTextSize
        binding.detailHeadlineText.textSize = largeTextSize
        binding.sourceText.textSize = smallTextSize
        binding.detailBodyText.textSize = largeTextSize
    }

    /**
     * Indexes outside 0 to 3 are ignored. Otherwise the thumb animates to that step's x over 200
     * ms, while fontSizeIndex and the reported step are set immediately without waiting for the
     * animation.
     */
    fun moveToStep(index: Int) {
        if (index >= 0 && index < stepPositions.size) {

            binding.sliderThumb.animate().x(stepPositions[index]).setDuration(200).start()
            when (index) {
                0 -> {
                    fontSizeIndex = 0
                    progressHandler.showStep(1)
                }

                1 -> {
                    fontSizeIndex = 1
                    progressHandler.showStep(2)
                }

                2 -> {
                    fontSizeIndex = 2
                    progressHandler.showStep(3)
                }

                3 -> {
                    fontSizeIndex = 3
                    progressHandler.showStep(4)
                }
            }
        }
    }
    companion object {
        const val defaultFontIndex = 0
    }

    override fun initData() {
        MobclickAgent.onEvent(this, "setting_font_click")
    }
}
