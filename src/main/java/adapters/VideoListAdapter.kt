/*
 * Builds the head row around a single VideoView. On the first call the view is created, given its
 * controller and URL, and started; after that it is moved into each new row. The row is a vertical
 * LinearLayout holding the player, the title and the author name, and onBindHead fills the title
 * at the default font size. getVideoView and getController give the host that one player and its
 * controller.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.FontSizeConfig
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean.ResultDTO.ListDTO1
import feed.RelatedListAdapter
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * The video page's list: the player (its first row, sized by width:height, starting at startTime
 * ms) with the title and author, then the related rows.
 */
class VideoListAdapter(
    activity: Activity,
    private val host: Activity,
    private val width: String,
    private val height: String,
    private val name: String,
    private val startTime: Long,
    private val url: String
) : RelatedListAdapter() {
    private var videoView: VideoView? = null
    private var controller: Controller? = null

    fun setData(items: MutableList<Any>) {
        head.clear()
        head.addAll(items)
        notifyDataSetChanged()
    }

    fun getVideoView(): VideoView? = videoView

    fun getController(): Controller? = controller

    override fun onCreateHeadHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val player = videoView ?: VideoView(host).also { view ->
            val control = Controller(host)
            controller = control
            // The controller's title is read from the first head item only when the player is
            // created, so it is empty if setData has not run yet.
            control.addDefaultControlComponent((head.firstOrNull() as? ListDTO1)?.title ?: "", false)
            view.setVideoController(control)
            view.setUrl(url)
            if (startTime > 0) view.skipPositionWhenPlay(startTime.toInt())
            view.start()
            videoView = view
        }
        (player.parent as? ViewGroup)?.removeView(player)
        // The ratio is height over width, falling back to 9 for a height that does not parse and
        // to 16 for a width that does not parse or is not positive; "1920" wide by "1080" high
        // gives 0.5625.
        val ratio = (height.toFloatOrNull() ?: 9f) / (width.toFloatOrNull()?.takeIf { it > 0 } ?: 16f)
        val row = LinearLayout(host).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The player's height is the list's width (or, before layout, the screen's width)
            // times the ratio; a width of 1080 px at 0.5625 gives 607.
            addView(player, ViewGroup.LayoutParams.MATCH_PARENT, (parent.width.takeIf { it > 0 } ?: host.resources.displayMetrics.widthPixels).times(ratio).toInt())
            addView(TextView(host).apply { setPadding(32, 24, 32, 8) })
            addView(TextView(host).apply { setPadding(32, 0, 32, 24); text = name })
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindHead(holder: RecyclerView.ViewHolder, item: Any) {
        (holder.itemView as LinearLayout).getChildAt(1).let { it as TextView }.run {
            text = (item as ListDTO1).title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeConfig.getDefaultSize().toFloat())
        }
    }

    /** The player's standard controls; exit() leaves full screen. */
    class Controller(context: Context) : StandardVideoController(context) {
        fun exit() {
            stopFullScreen()
        }
    }
}
