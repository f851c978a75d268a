package suggest

import com.bravivex.app.video.qu.ui.bean.GItem

/** Told which hint of SearchHintAdapter was tapped. */
fun interface HintActionListener {
    fun onHintAction(item: GItem)
}
