package itemtouch

import android.view.MotionEvent
import android.view.View
import com.bravivex.app.video.qu.ui.mine.channel.sort.MyViewHolder

/**
 * Marks the channel's item as pressed while a finger is on its name; the touch goes on to the
 * long press that starts a drag.
 */
class DragTouchListener(val holder: MyViewHolder, val itemView: View) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        itemView.isPressed = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
        return false
    }
}
