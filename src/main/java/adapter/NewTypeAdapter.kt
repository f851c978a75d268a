/*
 * Holds one list of ListDTO1 rows and shows it with two view types: cover modes 4 to 7 become ad
 * rows in a bare FrameLayout, and every other mode inflates item_new_type. setNewData and clear
 * replace the list and redraw every row. getData returns the live list itself, so changes made
 * through it appear only after the caller notifies the adapter. Tapping a content row builds an
 * Intent for one of two detail activities, which are named by class string.
 */
package adapter

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravivex.app.video.qu.util.FontSettingUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bumptech.glide.Glide
import com.drasabex.app.news.spgtx.R
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager

/**
 * A channel page's rows, by cover mode (ListDTO1): content rows show the title in the saved font
 * size, their pictures (none, one, three, or the video's cover) and source, and open their detail
 * page; ad rows show their ad's view, or a self-rendered ad's title.
 */
class NewTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<ListDTO1> = ArrayList()

    fun getData(): MutableList<ListDTO1> = items

    fun setNewData(list: List<ListDTO1>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * View type 1 (ad row) is for cover modes 4, 5, 6 and 7; for example, mode 3 gives 0 and uses
     * the inflated layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].coverMode in 4..7) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) FrameLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else LayoutInflater.from(parent.context).inflate(R.layout.item_new_type, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // Ad rows are recognised by their FrameLayout holder view rather than by reading the
        // item's cover mode again.
        if (view is FrameLayout) return bindAd(view, item)
        view.findViewById<TextView>(R.id.item_title)!!.apply {
            text = item.title
            // Looks up the saved fontsize value (default "xlg") in FONT_SCALE_DES. An unknown
            // value gives -1, which maxOf turns into index 0, the first entry of FONT_SIZE_VALUES.
            val size = FontSettingUtil.FONT_SCALE_DES.indexOf(SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSettingUtil.FONT_SIZE_VALUES[maxOf(size, 0)].toFloat())
        }
        view.findViewById<TextView>(R.id.item_source)!!.text = item.userInfo?.name ?: item.dataSource
        val images = view.findViewById<LinearLayout>(R.id.item_images)!!
        // Recycled rows still hold their old pictures, so the strip is emptied before it is
        // refilled.
        images.removeAllViews()
        // Cover mode 2 shows up to three pictures, mode 0 shows none, and any other content mode
        // shows one. take never goes past the images present, so a mode-2 row with two images
        // shows two.
        val pictures = if (item.coverMode == 2) 3 else if (item.coverMode == 0) 0 else 1
        item.coverImages.orEmpty().take(pictures).forEach { image ->
            val imageView = ImageView(view.context)
            // Width 0 with weight 1 shares the strip evenly among the pictures, each 240 px high.
            images.addView(imageView, LinearLayout.LayoutParams(0, 240, 1f))
            Glide.with(imageView).load(image.url).into(imageView)
        }
        view.setOnClickListener { open(it, item) }
    }

    private fun bindAd(container: FrameLayout, item: ListDTO1) {
        container.removeAllViews()
        // Takes the first non-null view in the order mTTFeedAd, templateBDAd, templateYLHAdView.
        // If there is none, a padded TextView shows the mExpressResponse or nativeExpressADView
        // title, which may itself be null.
        val adView: View? = item.mTTFeedAd?.expressAdView ?: item.templateBDAd?.expressAdView ?: item.templateYLHAdView
        val title = item.mExpressResponse?.title ?: item.nativeExpressADView?.title
        val shown = adView ?: TextView(container.context).apply { text = title; setPadding(24, 24, 24, 24) }
        (shown.parent as? ViewGroup)?.removeView(shown)
        container.addView(shown)
    }

    /** Opens the drasabex detail page of the row's kind (video for cover mode 3) with the extras it reads. */
    private fun open(view: View, item: ListDTO1) {
        val context = view.context
        val intent = Intent().putExtra("CHANNEL_ID", AdCacheManager.getChannelId()).putExtra("URL", item.videoUrl)
            .putExtra("TITLE", item.title).putExtra("GroupId", item.groupId).putExtra("ReqId", item.requestId)
        if (item.coverMode == 3) {
            intent.setClassName(context, "com.drasabex.app.news.spgtx.ui.home.NewVideoDetailActivity")
                .putExtra("WIDTH", item.videoWidth ?: 16).putExtra("HEIGHT", item.videoHeight ?: 9).putExtra("NAME", item.userInfo?.name)
        } else {
            intent.setClassName(context, "com.drasabex.app.news.spgtx.ui.home.NewTextDetailActivity")
                .putExtra("AUTHOR_NAME", item.userInfo?.name).putExtra("AUTHOR_AVATAR", item.userInfo?.avatarUrl)
                .putExtra("PUBLISH_TIME", item.publishTime).putExtra("DATA_SOURCE", item.dataSource)
        }
        context.startActivity(intent)
    }
}
