/*
 * Lets the user pick one of four reading font sizes by dragging or tapping a slider, and previews
 * the size on sample list and detail texts before saving. The chosen level is held in currentIndex
 * (0 to 3). initState loads it from the stored "fontsize" string, then posts onLayoutReady so the
 * slot positions are worked out from the screen width once the views are laid out. Drags, dot taps
 * and label taps all update currentIndex and call fontSizeListener, which bolds the matching label
 * and resizes the previews. The confirm button writes the level back, posts an EventBus message
 * and logs an analytics event.
 */
package com.drasabex.app.news.spgtx.ui.home

import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.umeng.analytics.MobclickAgent
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import databinding.ActivitySettingFontBinding
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

class SettingFontActivity : MrBaseActivity<ActivitySettingFontBinding>() {

    /**
     * Selected level, counted from 0; fontSizeListener and applyBoldTypeface receive it plus one.
     */
    private var currentIndex = 0
    private var screenWidth = 0
    private var screenMargin = 0
    private var buttonRadius = 0

    /**
     * Pointer and thumb positions are captured on ACTION_DOWN, so each move is measured from where
     * the drag started rather than summing per-event deltas.
     */
    private var downRawX = 0f
    private var downViewX = 0f

    // Receives the 1-based size level and updates the labels and preview texts
    private val fontSizeListener = object {
        // A level outside 1 to 4 still resets every label to normal in applyBoldTypeface, but
        // leaves the text sizes as they were.
        fun onSizeChanged(size: Int) {
            highlightSelection(this@SettingFontActivity, size)
            when (size) {
                1 -> setTextSizes(18.0f)
                2 -> setTextSizes(22.0f)
                3 -> setTextSizes(25.0f)
                4 -> setTextSizes(28.0f)
            }
        }
    }

    private fun highlightSelection(activity: SettingFontActivity, size: Int) {
        activity.applyBoldTypeface(size)
    }

    /**
     * The two tabs exclude each other: each one swaps both icons and shows its own preview while
     * hiding the other.
     */
    private fun showListTab(
        activity: SettingFontActivity, view: View) {
        activity.binding.listTabIcon.setImageResource(R.mipmap.font_list_select)
        activity.binding.detailTabIcon.setImageResource(R.mipmap.font_detail_unselect)
        activity.binding.listPreview.visibility = View.VISIBLE
        activity.binding.detailPreview.visibility = View.GONE
    }

    private fun showDetailTab(
        activity: SettingFontActivity, view: View) {
        activity.binding.listTabIcon.setImageResource(R.mipmap.font_list_unselect)
        activity.binding.detailTabIcon.setImageResource(R.mipmap.font_detail_select)
        activity.binding.listPreview.visibility = View.GONE
        activity.binding.detailPreview.visibility = View.VISIBLE
    }

    private fun closeActivity(
        activity: SettingFontActivity, view: View) {
        activity.finish()
    }

    private fun saveFontSize(
        activity: SettingFontActivity, view: View) {
        // A missing stored value falls back to "xlg", and an unrecognized value is also treated as
        // level 2.
        val fontSizeStr = SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")
        val settingSize = when (fontSizeStr) {
            "reg" -> 0
            "lrg" -> 1
            "xlg" -> 2
            "xxl" -> 3
            else -> 2
        }
        // Confirming without a change closes the screen with no write, no event and no analytics.
        if (settingSize == activity.currentIndex) {
            activity.finish()
            return
        }
        when (activity.currentIndex) {
            0 -> SharedPreferenceUtil.getInstance()!!.putString("fontsize", "reg")
            1 -> SharedPreferenceUtil.getInstance()!!.putString("fontsize", "lrg")
            2 -> SharedPreferenceUtil.getInstance()!!.putString("fontsize", "xlg")
            3 -> SharedPreferenceUtil.getInstance()!!.putString("fontsize", "xxl")
        }
        EventBus.getDefault().post(Message.getInstance(1554))
        val params = HashMap<String, String>()
        // The analytics parameter reads back the value that was just stored.
        params["font_change_type"] = "" + SharedPreferenceUtil.getInstance()!!.getString("fontsize")
        MobclickAgent.onEvent(activity, "font_change", params)
        activity.finish()
    }

    /**
     * Runs after layout. screenWidth must be set before computePositions, and positions must be
     * filled before the thumb and dots are placed. The final onSizeChanged call applies the bold
     * label and preview sizes for the stored level.
     */
    private fun onLayoutReady(
        activity: SettingFontActivity) {
        activity.screenWidth = activity.resources.displayMetrics.widthPixels
        activity.computePositions()
        activity.binding.sliderThumb.x =
            activity.positions[activity.currentIndex]
        activity.positionCircles()
        activity.bindClickListeners()
        activity.fontSizeListener.onSizeChanged(activity.currentIndex + 1)
    }

    private fun onSeekTouch(
        activity: SettingFontActivity,
        view: View,
        event: MotionEvent
    ): Boolean {
        // Returning true on DOWN keeps the following MOVE and UP events coming to this listener.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                activity.downRawX = event.rawX
                activity.downViewX = view.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - activity.downRawX
                var newX = activity.downViewX + deltaX
                // The clamp keeps the thumb's center between the margin and the screen width minus
                // the margin. This makes minX equal to positions[0] and maxX equal to
                // positions[3].
                val minX = (activity.screenMargin.toFloat() - activity.buttonRadius)
                val maxX = ((activity.screenWidth - activity.screenMargin).toFloat() - activity.buttonRadius)
                if (newX < minX) newX = minX
                if (newX > maxX) newX = maxX
                view.x = newX
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.snapToNearest(view)
                return true
            }
        }
        return false
    }

    private fun onCircleClick(
        activity: SettingFontActivity, index: Int, view: View) {
        activity.moveToIndex(index)
    }

    private fun onTextClick(
        activity: SettingFontActivity, index: Int, view: View) {
        activity.moveToIndex(index)
    }

    override fun createBinding(): ActivitySettingFontBinding {
        return ActivitySettingFontBinding.inflate(layoutInflater)
    }

    fun moveToIndex(index: Int) {
        // Indexes out of range are ignored. Unlike snapToNearest, this calls the listener even
        // when the index does not change.
        if (index < 0 || index >= positions.size) return
        binding.sliderThumb.animate()
            .x(positions[index])
            .setDuration(200)
            .start()
        currentIndex = index
        fontSizeListener.onSizeChanged(currentIndex + 1)
    }

    fun initState() {
        // A value that is not one of the four listed leaves currentIndex unchanged.
        when (SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")) {
            "reg" -> currentIndex = 0
            "lrg" -> currentIndex = 1
            "xlg" -> currentIndex = 2
            "xxl" -> currentIndex = 3
        }
        // The margin and thumb radius are read before layout because computePositions and the drag
        // clamp both depend on them.
        screenMargin = getDimenPixelSize(R.dimen.screen_margin)
        buttonRadius = (getDimenPixelSize(R.dimen.button_diameter) / 2)

        // Posting to the thumb delays onLayoutReady until the view has been attached and laid out.
        binding.sliderThumb.post(object : Runnable {
            override fun run() {
                onLayoutReady(this@SettingFontActivity)
            }
        })

        binding.sliderThumb.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return onSeekTouch(this@SettingFontActivity, v, event)
            }
        })
    }

    fun applyBoldTypeface(selectedSize: Int) {
        binding.standardLabel.setTypeface(null, Typeface.NORMAL)
        binding.largeLabel.setTypeface(null, Typeface.NORMAL)
        binding.extraLargeLabel.setTypeface(null, Typeface.NORMAL)
        binding.hugeLabel.setTypeface(null, Typeface.NORMAL)
        when (selectedSize) {
            1 -> binding.standardLabel.setTypeface(null, Typeface.BOLD)
            2 -> binding.largeLabel.setTypeface(null, Typeface.BOLD)
            3 -> binding.extraLargeLabel.setTypeface(null, Typeface.BOLD)
            4 -> binding.hugeLabel.setTypeface(null, Typeface.BOLD)
        }
    }

    fun bindClickListeners() {
        val circles = arrayOf(
            findViewById<View>(R.id.circle1),
            findViewById<View>(R.id.circle2),
            findViewById<View>(R.id.circle3),
            findViewById<View>(R.id.circle4)
        )
        val texts = arrayOf(
            findViewById<View>(R.id.text1),
            findViewById<View>(R.id.text2),
            findViewById<View>(R.id.text3),
            findViewById<View>(R.id.text4)
        )
        // Each listener captures its own i, so dot or label k selects level k, counted from 0.
        for (i in 0..3) {
            circles[i]!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onCircleClick(this@SettingFontActivity, i, v)
                }
            })
        }
        for (i in 0..3) {
            texts[i]!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    onTextClick(this@SettingFontActivity, i, v)
                }
            })
        }
    }

    /**
     * Thumb x for each level, filled by computePositions; all zeros until onLayoutReady runs.
     */
    val positions = FloatArray(4)

    fun computePositions() {
        // Example: a width of 1080, margin 40 and radius 20 give a track of 1000 and a gap of
        // about 333.3. The positions are then 20, 353.3, 686.7 and 1020. Each is a dot center
        // moved left by the thumb radius, because View.x is the left edge.
        val trackLength = (screenWidth - 2 * screenMargin).toFloat()
        val spaceBetweenCircles = trackLength / (4 - 1).toFloat()
        for (i in positions.indices) {
            positions[i] = screenMargin + i * spaceBetweenCircles - buttonRadius
        }
    }

    fun positionCircles() {
        val circles = arrayOf(
            findViewById<View>(R.id.circle1),
            findViewById<View>(R.id.circle2),
            findViewById<View>(R.id.circle3),
            findViewById<View>(R.id.circle4)
        )
        val circleDiameter = getDimenPixelSize(R.dimen.point_diameter)
        val circleRadius = (circleDiameter / 2)
        for (i in 0..3) {
            // positions[i] + buttonRadius is the thumb's center, and subtracting the dot radius
            // centers the dot under it. For example, with a thumb radius of 20, a dot diameter of
            // 12 and positions[1] at 353.3, the dot's x is 367.3.
            circles[i]!!.x = positions[i] + buttonRadius - circleRadius
        }
    }

    fun getDimenPixelSize(resId: Int): Int {
        return resources.getDimensionPixelSize(resId)
    }

    fun snapToNearest(view: View) {
        // Linear search for the closest slot. On a tie the lower index stays, because only a
        // strictly smaller distance replaces it. With x = 500 and the positions above, the
        // distances are 480, 146.7, 186.7 and 520, so index 1 is chosen.
        var nearestIndex = 0
        var minDistance = abs(view.x - positions[nearestIndex])
        for (i in positions.indices) {
            val distance = abs(view.x - positions[i])
            if (distance < minDistance) {
                minDistance = distance
                nearestIndex = i
            }
        }
        view.animate()
            .x(positions[nearestIndex])
            .setDuration(200)
            .start()
        if (nearestIndex != currentIndex) {
            currentIndex = nearestIndex
            fontSizeListener.onSizeChanged(currentIndex + 1)
        }
    }

    fun setTextSizes(sizeSp: Float) {
        // Sizes are in sp. Headline and body texts use the level size, while captions, notes and
        // the source line are 8 sp smaller, for example 17 sp at level 3.
        binding.headlineText.setTextSize(sizeSp)
        binding.bodyText.setTextSize(sizeSp)
        binding.captionText.setTextSize(sizeSp - 8)
        binding.noteText.setTextSize(sizeSp - 8)
        binding.detailHeadlineText.setTextSize(sizeSp)
        binding.sourceText.setTextSize(sizeSp - 8)
        binding.detailBodyText.setTextSize(sizeSp)
    }

    override fun initData() {
        super.initData()
        MobclickAgent.onEvent(this, "setting_font_click")
    }

    override fun initViews() {
        super.initViews()
        val activity = this@SettingFontActivity
        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .autoNavigationBarDarkModeEnable(true)
            .init()

        initState()
        activity.binding.listTabIcon.setOnClickListener { view -> showListTab(activity, view) }
        activity.binding.sourceText.setText("来源:" + activity.getString(R.string.app_name))
        activity.binding.detailTabIcon.setOnClickListener { view -> showDetailTab(activity, view) }
        activity.binding.backButton.setOnClickListener { view -> closeActivity(activity, view) }
        // Only the confirm button saves the choice; the back button closes the screen without
        // saving.
        activity.binding.confirmButton.setOnClickListener { view -> saveFontSize(activity, view) }
    }
}
