/*
 * Shows a feed of AuditListBean.DataDTO items in a RecyclerView and picks a row layout for each
 * item from its type and how many image URLs it holds. getItemViewType picks a number,
 * onCreateViewHolder inflates the matching view binding, and onBindViewHolder fills rows of type
 * 0, 1 and 2. In those rows, ad items get a dismiss control and fixed labels instead of author and
 * date. setData, addData and remove all work on the one dataSet list, which is the caller's own
 * list. Tapping a bound row opens WebActivity on the item's contentClickUrl, started from the
 * activity on top of ActivityStackManager's stack.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bravivex.app.video.qu.databinding.AudioTypeBinding
import com.bravivex.app.video.qu.databinding.CpuItemBdAdBinding
import com.bravivex.app.video.qu.databinding.CpuItemOnepicBinding
import com.bravivex.app.video.qu.databinding.CpuItemThreepicsBinding
import com.bravivex.app.video.qu.databinding.CpuItemVideo3Binding
import com.bravivex.app.video.qu.databinding.CpuItemVideoAd2Binding
import com.bravivex.app.video.qu.databinding.ListitemAdExpressBinding
import com.bravivex.app.video.qu.ui.bean.AuditListBean
import com.bravivex.app.video.qu.ui.home.WebActivity
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.FeedParseHelper
import app.config.FontSizeConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Holds the feed list and maps each item to a view type and holder; the numbers getItemViewType
 * returns must match the cases in onCreateViewHolder and onBindViewHolder.
 */
class AuditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The single list all adapter positions index into; getItemViewType and onBindViewHolder read
     * it by position, so it should change only together with a notify call.
     */
    private var dataSet: MutableList<AuditListBean.DataDTO> = ArrayList()

    /**
     * Keeps the caller's list itself, not a copy, so later addData and remove calls change that
     * same list; notifyDataSetChanged makes every visible row rebind.
     */
    fun setData(newItems: MutableList<AuditListBean.DataDTO>) {
        this.dataSet = newItems
        notifyDataSetChanged()
    }

    /**
     * Appends to the end and reports only the new range: with 10 items held and 5 added, positions
     * 10 to 14 are announced as inserted and rows already shown are not rebound. An empty list
     * announces a range of zero.
     */
    fun addData(newItems: List<AuditListBean.DataDTO>) {
        val startPosition = dataSet.size
        dataSet.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    // ViewType 判断
    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]
        val type = item.type
        val smallImages = item.smallImageUrls
        val imgUrls = item.imageUrls

        // Checks run in order, so a video item is type 2 whatever images it has. Otherwise, three
        // or more URLs in either list give 1, and exactly one URL in either list gives 0. Anything
        // else gives 6: for example, two smallImageUrls and no imageUrls match neither count. The
        // elvis binds before >=, so a null list counts as size 0.
        return when {
            type == "video" -> 2 // VideoType
            // 三图判断
            (smallImages?.size ?: 0 >= 3) || (imgUrls?.size ?: 0 >= 3) -> 1 // ImageType
            // 单图判断
            (smallImages?.size == 1) || (imgUrls?.size == 1) -> 0 // TextType
            else -> 6 // AudioType
        }
    }

    // ViewHolder 创建
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each number inflates its own binding with the parent's inflater, not attached, and wraps
        // it in the matching holder. Any number outside 0 to 5, such as the 6 from
        // getItemViewType, gets the audio layout.
        return when (viewType) {
            0 -> {
                val binding = CpuItemOnepicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextTypeViewHolder(binding)
            }
            1 -> {
                val binding = CpuItemThreepicsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImageTypeViewHolder(binding)
            }
            2 -> {
                val binding = CpuItemVideo3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                VideoTypeViewHolder(binding)
            }
            3 -> {
                val binding = CpuItemVideoAd2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                VideoAdTypeViewHolder(binding)
            }
            4 -> {
                val binding = CpuItemBdAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BDAdTypeViewHolder(binding)
            }
            5 -> {
                val binding = ListitemAdExpressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CSJAdTypeViewHolder(binding)
            }
            else -> { // AudioType / Default
                val binding = AudioTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AudioTypeViewHolder(binding)
            }
        }
    }

    // 数据绑定
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Dispatches on holder.itemViewType, the number getItemViewType gave for this position, so
        // each cast below matches the holder onCreateViewHolder made. Only 0, 1 and 2 have a
        // branch; rows of any other type keep their layout as inflated.
        val item = dataSet[position]

        when (holder.itemViewType) {
            0 -> { // Text Type
                val textHolder = holder as TextTypeViewHolder
                // 图片
                if (item.iconUrl != null) {
                    Glide.with(textHolder.binding.headerIconUrl.context)
                        .load(item.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(textHolder.binding.headerIconUrl)
                }
                // 文字
                textHolder.binding.textView.text = item.title
                // setTextSize with a bare float takes sp, so the title follows whatever size
                // FontSizeConfig returns at bind time; the other two branches do the same.
                textHolder.binding.textView.setTextSize(FontSizeConfig.getDefaultSize().toFloat())

                // Ad items take their picture from imageUrls, and other items take it from
                // smallImageUrls; type 0 needs only one of the two to hold it, so an empty first
                // list gives way to the other one.
                if (item.type == "ad") {
                    // If imageUrls is null or empty, firstOrNull gives null and the elvis falls
                    // back to smallImageUrls[0]. For example, no imageUrls and one smallImageUrl
                    // loads that one.
                    Glide.with(holder.itemView.context)
                        .load(item.imageUrls?.firstOrNull() ?: item.smallImageUrls[0])
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(textHolder.binding.imageCc)
                    textHolder.binding.headerIconUrl.visibility = View.GONE
                    // Ad rows hide the source icon and show the dismiss and ad-logo containers.
                    // The else branch sets all of these back, because a holder can be reused
                    // between ad and non-ad items.
                    textHolder.binding.bottomContainerMislike.visibility = View.VISIBLE
                    textHolder.binding.bottomContainerAdlogo.visibility = View.VISIBLE
                    textHolder.binding.bottomFirstText.text = "精选推荐"
                    textHolder.binding.bottomSecondText.text = "广告"
                    // The listener captures this bind's position. remove redraws the whole list,
                    // so visible rows rebind and their listeners take the shifted positions.
                    textHolder.binding.bottomContainerMislike.setOnClickListener { remove(position) }
                } else {
                    // Mirror of the ad case with the lists swapped: smallImageUrls first, then
                    // imageUrls[0] when smallImageUrls is null or empty.
                    Glide.with(holder.itemView.context).load(item.smallImageUrls?.firstOrNull() ?: item.imageUrls[0])
                        .into(textHolder.binding.imageCc)
                    textHolder.binding.headerIconUrl.visibility = View.VISIBLE
                    textHolder.binding.bottomContainerMislike.visibility = View.GONE
                    textHolder.binding.bottomContainerAdlogo.visibility = View.GONE
                    textHolder.binding.bottomFirstText.text = item.author
                    textHolder.binding.bottomSecondText.text = FeedParseHelper.getTransformedDateString(item.updateTime)
                }

                // 点击事件
                val views = ArrayList<View>()
                val clickableViews = ArrayList<View>()
                views.add(textHolder.itemView)
                // The item is captured at bind time, so a tap opens the URL of the item last bound
                // to this row. With no top activity on ActivityStackManager's stack, the tap does
                // nothing.
                textHolder.itemView.setOnClickListener {
                    ActivityStackManager.getInstance().topActivity?.let {
                        val intent = Intent(it, WebActivity::class.java)
                        intent.putExtra("extra_url", item.contentClickUrl)
                        it.startActivity(intent)
                    }
                }
            }
            1 -> { // Image Type
                val imageHolder = holder as ImageTypeViewHolder
                // Any exception thrown while binding is caught and dropped. The row keeps whatever
                // was set before the failure.
                kotlin.runCatching {
                    // 图片
                    if (item.iconUrl != null) {
                        Glide.with(imageHolder.binding.headerIconUrl.context)
                            .load(item.iconUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageHolder.binding.headerIconUrl)
                    }
                    // 文字
                    imageHolder.binding.textView.text = item.title
                    imageHolder.binding.textView.setTextSize(FontSizeConfig.getDefaultSize().toFloat())

                    if (item.type == "ad") {
                        // Ad items take three imageUrls, and other items three smallImageUrls; type 1
                        // needs only one of the two to hold three, so the other list stands in.
                        val pics = if ((item.imageUrls?.size ?: 0) >= 3) item.imageUrls else item.smallImageUrls
                        // Type 1 means at least one list holds three or more URLs, and the choice
                        // above picks that list, so indices 0 to 2 exist while dataSet matches
                        // what getItemViewType saw.
                        Glide.with(holder.itemView.context).load(pics[0])
                            .into(imageHolder.binding.imageLeft)
                        Glide.with(holder.itemView.context).load(pics[1])
                            .into(imageHolder.binding.imageMid)
                        Glide.with(holder.itemView.context).load(pics[2])
                            .into(imageHolder.binding.imageRight)
                        imageHolder.binding.headerIconUrl.visibility = View.GONE
                        imageHolder.binding.bottomContainerMislike.visibility = View.VISIBLE
                        imageHolder.binding.bottomContainerAdlogo.visibility = View.VISIBLE
                        imageHolder.binding.bottomFirstText.text = "精选推荐"
                        imageHolder.binding.bottomSecondText.text = "广告"
                        imageHolder.binding.bottomContainerMislike.setOnClickListener { remove(position) }
                    } else {
                        // Same choice with the lists swapped: smallImageUrls when it holds three
                        // or more, otherwise imageUrls.
                        val pics = if ((item.smallImageUrls?.size ?: 0) >= 3) item.smallImageUrls else item.imageUrls
                        Glide.with(holder.itemView.context).load(pics[0])
                            .into(imageHolder.binding.imageLeft)
                        Glide.with(holder.itemView.context).load(pics[1])
                            .into(imageHolder.binding.imageMid)
                        Glide.with(holder.itemView.context).load(pics[2])
                            .into(imageHolder.binding.imageRight)
                        imageHolder.binding.headerIconUrl.visibility = View.VISIBLE
                        imageHolder.binding.bottomContainerMislike.visibility = View.GONE
                        imageHolder.binding.bottomContainerAdlogo.visibility = View.GONE
                        imageHolder.binding.bottomFirstText.text = item.author
                        imageHolder.binding.bottomSecondText.text = FeedParseHelper.getTransformedDateString(item.updateTime)
                    }

                    // 点击事件
                    val views = ArrayList<View>()
                    val clickableViews = ArrayList<View>()
                    views.add(imageHolder.itemView)
                    // Same tap handling as the single-picture row: the captured item's
                    // contentClickUrl goes to WebActivity under the extra_url key.
                    imageHolder.itemView.setOnClickListener {
                        ActivityStackManager.getInstance().topActivity?.let {
                            val intent = Intent(it, WebActivity::class.java)
                            intent.putExtra("extra_url", item.contentClickUrl)
                            it.startActivity(intent)
                        }
                    }
                }
            }
            2 -> { // Video Type
                val videoHolder = holder as VideoTypeViewHolder

                if (item.iconUrl != null) {
                    Glide.with(videoHolder.binding.headerIconUrl.context)
                        .load(item.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(videoHolder.binding.headerIconUrl)
                }
                // 文字
                videoHolder.binding.textView.text = item.title
                videoHolder.binding.textView.setTextSize(FontSizeConfig.getDefaultSize().toFloat())

                // The video branch loads no feed pictures for ads or non-ads. Only the header
                // icon, the texts, the duration and the thumbnail below are set.
                if (item.type == "ad") {
                    videoHolder.binding.headerIconUrl.visibility = View.GONE
                    videoHolder.binding.bottomContainerMislike.visibility = View.VISIBLE
                    videoHolder.binding.bottomContainerAdlogo.visibility = View.VISIBLE
                    videoHolder.binding.bottomFirstText.text = "精选推荐"
                    videoHolder.binding.bottomSecondText.text = "广告"
                    // As in the other rows, the captured position is refreshed by the full rebind
                    // that remove triggers.
                    videoHolder.binding.bottomContainerMislike.setOnClickListener { remove(position) }
                } else {
                    videoHolder.binding.headerIconUrl.visibility = View.VISIBLE
                    videoHolder.binding.bottomContainerMislike.visibility = View.GONE
                    videoHolder.binding.bottomContainerAdlogo.visibility = View.GONE
                    videoHolder.binding.bottomFirstText.text = item.author
                    videoHolder.binding.bottomSecondText.text = FeedParseHelper.getTransformedDateString(item.updateTime)
                }

                val duration = item.duration
                // duration is in seconds and Date takes milliseconds. With GMT there is no zone
                // offset, so 125 formats as "02:05"; from an hour on the hours show, so 3725
                // seconds shows "1:02:05".
                val date = Date(duration.toInt() * 1000L)
                val sdf = SimpleDateFormat(if (duration >= 3600) "H:mm:ss" else "mm:ss")
                sdf.timeZone = TimeZone.getTimeZone("GMT")
                val videoDuration = sdf.format(date)
                videoHolder.binding.tvVideoDuration.text = videoDuration

                // A null thumbUrl starts no Glide load for ivVideoThumb.
                item.thumbUrl?.let {
                    Glide.with(videoHolder.itemView.context)
                        .load(it)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(videoHolder.binding.ivVideoThumb)
                }

                // 点击事件
                val views = ArrayList<View>()
                val clickableViews = ArrayList<View>()
                views.add(videoHolder.itemView)
                // Same tap handling as the other two rows, using this item's contentClickUrl.
                videoHolder.itemView.setOnClickListener {
                    ActivityStackManager.getInstance().topActivity?.let {
                        val intent = Intent(it, WebActivity::class.java)
                        intent.putExtra("extra_url", item.contentClickUrl)
                        it.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Drops the item at the position captured at bind time and redraws every visible row, so their
     * listeners capture current positions. The position must still be in range, or removeAt
     * throws.
     */
    private fun remove(position: Int) {
        dataSet.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Applies the shared default size in sp to a TextView, the same value each branch of
     * onBindViewHolder sets on the title.
     */
    private fun setTitleSize(view: TextView) {
        view.setTextSize(FontSizeConfig.getDefaultSize().toFloat())
    }

    // View Holders
    inner class AudioTypeViewHolder(val binding: AudioTypeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each holder only keeps its binding so onBindViewHolder can reach the row's views after the
     * cast. As inner classes, the holders also hold a reference to the adapter.
     */
    inner class CSJAdTypeViewHolder(val binding: ListitemAdExpressBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holder for type 0, the single-picture row filled from imageCc, textView and the bottom
     * containers.
     */
    inner class TextTypeViewHolder(val binding: CpuItemOnepicBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holder for type 1, whose binding has left, middle and right image views.
     */
    inner class ImageTypeViewHolder(val binding: CpuItemThreepicsBinding) : RecyclerView.ViewHolder(binding.root)
    inner class BDAdTypeViewHolder(val binding: CpuItemBdAdBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for type 2; its binding carries the duration text and the thumbnail set in the video
     * branch.
     */
    inner class VideoTypeViewHolder(val binding: CpuItemVideo3Binding) : RecyclerView.ViewHolder(binding.root)
    inner class VideoAdTypeViewHolder(val binding: CpuItemVideoAd2Binding) : RecyclerView.ViewHolder(binding.root)
}
