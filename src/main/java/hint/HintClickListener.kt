package hint

import com.bravivex.app.video.qu.ui.bean.GItem

/** Told which hint of MrSearchHintAdapter was tapped. */
fun interface HintClickListener {
    fun onHintClick(item: GItem)
}
