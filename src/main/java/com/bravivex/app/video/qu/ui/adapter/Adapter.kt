/*
 * Drives a RecyclerView feed that mixes text, image, video and ad items, all held in one mutable
 * list of IBasicCPUData. getItemViewType sorts each item into a numbered row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, loading images
 * with Glide and attaching ad SDK views. Rows leave the list through remove or the ad SDKs'
 * dislike callbacks, each of which deletes from the shared list and notifies by position. addData
 * appends to the list and updateData swaps it out whole. Clicks on content rows open a detail
 * screen from the top activity held by ActivityStackManager.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.config.FontSizeConfig
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bravivex.app.video.qu.databinding.AudioTypeBinding
import com.bravivex.app.video.qu.databinding.CpuItemBdAdBinding
import com.bravivex.app.video.qu.databinding.CpuItemOnepicBinding
import com.bravivex.app.video.qu.databinding.CpuItemThreepicsBinding
import com.bravivex.app.video.qu.databinding.CpuItemVideo3Binding
import com.bravivex.app.video.qu.databinding.CpuItemVideoAd2Binding
import com.bravivex.app.video.qu.databinding.CpuItemVideoAutoPlayAdBinding
import com.bravivex.app.video.qu.databinding.ListitemAdExpressBinding
import com.bravivex.app.video.qu.ui.bean.TTAdData
import com.bravivex.app.video.qu.ui.home.HomeActivity
import com.bravivex.app.video.qu.ui.home.NewDetailActivity
import com.bravivex.app.video.qu.ui.home.NewTextDetailActivity
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ImageHelper
import com.bravivex.app.video.qu.util.UIUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class Adapter(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The other version's screens name their page; on them an ad with a video is the auto-play row (7). */
    private var page: String? = null

    /**
     * The primary constructor takes no arguments and leaves page null, so an adapter built that
     * way never produces type 7.
     */
    constructor(page: String) : this() {
        this.page = page
    }

    /**
     * The single list behind every position. getItemViewType, onBindViewHolder and the removal
     * paths all index it directly, so positions stay valid only while every change to it goes
     * through a notify call.
     */
    private var dataSet: MutableList<IBasicCPUData> = ArrayList()
    /**
     * Exposes the live list, not a copy, so edits made through it change the rows without
     * notifying the adapter.
     */
    val items: MutableList<IBasicCPUData> get() = dataSet
    /**
     * Removes one row, then rebinds the rows from position to the end. This refreshes the position
     * each row's click handler captured when it was bound.
     */
    private fun remove(position: Int) {
        dataSet.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, dataSet.size)
    }
    /**
     * Appends after the current end. For example, with 10 rows and 5 new items, the insert is
     * reported at 10 with a count of 5, and an empty list reports a zero-length insert.
     */
    fun addData(newItems: List<IBasicCPUData>) {
        val startPosition = dataSet.size
        dataSet.addAll(newItems)
        notifyItemRangeInserted(startPosition, newItems.size)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }
    /**
     * Types: 4 Baidu express in TTAdData, 5 other TTAdData, 7 (named page) ad with a video URL,
     * 2 video or ad with a video URL, 1
     * three or more images, 0 exactly one image, 6 otherwise; 3 is never returned.
     */
    override fun getItemViewType(position: Int): Int {
        // The checks run in order and the first match wins. For example, an ad with a video URL is
        // 7 when page is set and 2 otherwise, even if it also has three images.
        val item = dataSet[position]
        val type = item.getType()
        val imageUrls = item.getImageUrls()

        val smallImageUrls = item.getSmallImageUrls()

        //加入adtype
        if(type == "TTAd" && item is TTAdData){
            // An item typed TTAd that is not a TTAdData skips this branch and is sorted by the
            // checks below. A Baidu express response picks 4, and otherwise the row is 5 even when
            // no ByteDance ad is present.
            return if(item.mBdNativeExpressAd != null){
                4
            }else{
                5
            }
        }else if (page != null && type == "ad" && !TextUtils.isEmpty(item.getVUrl())) {
            return 7
        }else if (type == "video" || (type == "ad" && !TextUtils.isEmpty(item.getVUrl()))) {
            return 2
        }else{
            // For the image rows, three or more entries in either list gives 1. For example,
            // imageUrls of 2 with smallImageUrls of 3 gives 1, imageUrls null with smallImageUrls
            // of 1 gives 0, and both null or both of size 2 give 6.
            return if (imageUrls == null || imageUrls.size < 3) {
                if (smallImageUrls == null || smallImageUrls.size < 3) {
                    if (smallImageUrls != null && smallImageUrls.size == 1 || imageUrls != null && imageUrls.size == 1) {
                        0
                    } else {
                        6
                    }
                } else {
                    1
                }
            } else {
                1
            }
        }
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        // The branch follows the holder's own view type, set when the holder was made, so each
        // cast below matches the holder that onCreateViewHolder built. Types 3 and 6 have no
        // branch, so their rows are left as inflated.
        when (holder.itemViewType) {
            0 -> {
                // Each branch stores its holder in a shared field and then works through that
                // field for the rest of this bind.
                this.mTextTypeViewHolder = holder as TextTypeViewHolder
                // The header icon is loaded even for ads, where it is hidden just below.
                if (item.getIconUrl() != null) {
                    this.mTextTypeViewHolder!!.binding.headerIconUrl.let {
                        Glide.with(this.mTextTypeViewHolder!!.binding.headerIconUrl.context)
                            .load(item.getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(it)
                    }
                }
                this.mTextTypeViewHolder!!.binding.textView.text = item.title
                // Text size is read from FontSizeConfig at bind time, so a changed setting shows
                // only on rows bound after the change.
                this.mTextTypeViewHolder!!.binding.textView.setTextSize(FontSizeConfig.getDefaultSize().toFloat())
                // Ads read imageUrls[0], other items smallImageUrls[0]; type 0 was chosen because
                // one of the two lists has exactly one entry, so an empty first list gives way to
                // the other one.
                if (item.type == "ad") {
                    Glide.with(holder.itemView.context)
                        .load(item.imageUrls?.firstOrNull() ?: item.smallImageUrls[0])
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mTextTypeViewHolder!!.binding.imageCc)

                    // Ad rows swap the author icon and count for the dislike button, the ad logo
                    // and fixed labels. Non-ad rows undo each of these, because holders are reused
                    // across ad and non-ad items.
                    this.mTextTypeViewHolder!!.binding.headerIconUrl.visibility = View.GONE
                    this.mTextTypeViewHolder!!.binding.bottomContainerMislike.visibility = View.VISIBLE
                    this.mTextTypeViewHolder!!.binding.bottomContainerAdlogo.visibility = View.VISIBLE
                    this.mTextTypeViewHolder!!.binding.bottomFirstText.text ="精选推荐"
                    this.mTextTypeViewHolder!!.binding.bottomSecondText.text ="广告"

                    // The handler removes by the position passed to this bind. It relies on
                    // remove's range rebind to keep that number current when rows above it go
                    // away.
                    this.mTextTypeViewHolder!!.binding.bottomContainerMislike.setOnClickListener {
                        remove(position)
                    }
                } else {
                    // No disk cache strategy is set here, so Glide's default applies to content
                    // thumbnails.
                    Glide.with(holder.itemView.context)
                        .load(item.smallImageUrls?.firstOrNull() ?: item.imageUrls[0])
                        .into(mTextTypeViewHolder!!.binding.imageCc)
                    this.mTextTypeViewHolder!!.binding.headerIconUrl.visibility = View.VISIBLE
                    this.mTextTypeViewHolder!!.binding.bottomContainerMislike.visibility = View.GONE
                    this.mTextTypeViewHolder!!.binding.bottomContainerAdlogo.visibility = View.GONE
                    this.mTextTypeViewHolder!!.binding.bottomFirstText.text =item.author
                    this.mTextTypeViewHolder!!.binding.bottomSecondText.text =item.readCounts.toString() + "次播放"
                }

                // 点击跳转到图文详情，当前已在详情页时关闭当前页
                holder.itemView.setOnClickListener {
                    // If there is no top activity, the click does nothing. The top screen is
                    // matched by simple class name, and when it is either detail page it is
                    // finished after the new page starts, so opening an item from a detail page
                    // replaces that page instead of stacking on it.
                    val topActivity = ActivityStackManager.getInstance().topActivity
                    if (topActivity != null) {
                        val isDetailActivity = topActivity.javaClass.getSimpleName() == "NewTextDetailActivity"
                                || topActivity.javaClass.getSimpleName() == "NewDetailActivity"

                        val intent = Intent(topActivity, NewTextDetailActivity::class.java)
                        // The detail page is given the content URL, the channel selected in
                        // HomeActivity and the title as these three extras.
                        intent.putExtra("URL", item.contentClickUrl)
                        intent.putExtra("ID", HomeActivity.selectChannel)
                        intent.putExtra("TITLE", item.title)
                        topActivity.startActivity(intent)

                        if (isDetailActivity) {
                            topActivity.finish()
                        }
                    }
                }
            }
            1 -> {
                this.mImageTypeViewHolder = holder as ImageTypeViewHolder
                // Anything thrown while binding this row is caught and ignored, leaving the row
                // with only the parts set before the throw.
                try {
                    if (item.iconUrl != null) {
                        this.mImageTypeViewHolder!!.binding.headerIconUrl.let {
                            Glide.with(this.mImageTypeViewHolder!!.binding.headerIconUrl.context).load(item.iconUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(it)
                        }

                    }
                    this.mImageTypeViewHolder!!.binding.textView.text = item.title
                    this.mImageTypeViewHolder!!.binding.textView.setTextSize(FontSizeConfig.getDefaultSize().toFloat())
                    // Ads read imageUrls[0..2], other items smallImageUrls[0..2]; type 1 only
                    // requires one of the two lists to hold three, so the other list stands in
                    // when the first holds fewer.
                    if (item.type == "ad") {
                        val pics = if ((item.imageUrls?.size ?: 0) >= 3) item.imageUrls else item.smallImageUrls
                        Glide.with(holder.itemView.context).load(pics[0])
                            .into(mImageTypeViewHolder!!.binding.imageLeft)
                        Glide.with(holder.itemView.context).load(pics[1])
                            .into(mImageTypeViewHolder!!.binding.imageMid)
                        Glide.with(holder.itemView.context).load(pics[2])
                            .into(mImageTypeViewHolder!!.binding.imageRight)
                        this.mImageTypeViewHolder!!.binding.headerIconUrl.setVisibility(View.GONE)
                        this.mImageTypeViewHolder!!.binding.bottomContainerMislike.setVisibility(View.VISIBLE)
                        this.mImageTypeViewHolder!!.binding.bottomContainerAdlogo.setVisibility(View.VISIBLE)
                        this.mImageTypeViewHolder!!.binding.bottomFirstText.setText("精选推荐")
                        this.mImageTypeViewHolder!!.binding.bottomSecondText.setText("广告")

                        // This is the same bind-time-position removal as the one-image ad row.
                        this.mImageTypeViewHolder!!.binding.bottomContainerMislike.setOnClickListener{
                            remove(position)
                        }
                    } else {
                        val pics = if ((item.smallImageUrls?.size ?: 0) >= 3) item.smallImageUrls else item.imageUrls
                        Glide.with(holder.itemView.context).load(pics[0])
                            .into(mImageTypeViewHolder!!.binding.imageLeft)
                        Glide.with(holder.itemView.context).load(pics[1])
                            .into(mImageTypeViewHolder!!.binding.imageMid)
                        Glide.with(holder.itemView.context).load(pics[2])
                            .into(mImageTypeViewHolder!!.binding.imageRight)
                        this.mImageTypeViewHolder!!.binding.headerIconUrl.setVisibility(View.VISIBLE)
                        this.mImageTypeViewHolder!!.binding.bottomContainerMislike.setVisibility(View.GONE)
                        this.mImageTypeViewHolder!!.binding.bottomContainerAdlogo.setVisibility(View.GONE)
                        this.mImageTypeViewHolder!!.binding.bottomFirstText.setText(item.author)
                        this.mImageTypeViewHolder!!.binding.bottomSecondText.setText(item.readCounts.toString() + "次播放")
                    }
                    // Opens NewTextDetailActivity with the same extras and finish rule as the
                    // one-image row.
                    holder.itemView.setOnClickListener {
                        val topActivity = ActivityStackManager.getInstance().topActivity
                        if (topActivity != null) {
                            val isDetailActivity: Boolean = topActivity.javaClass.getSimpleName() == "NewTextDetailActivity"
                                    || topActivity.javaClass.getSimpleName() == "NewDetailActivity"
                            val intent = Intent(topActivity, NewTextDetailActivity::class.java)
                            intent.putExtra("URL", item.contentClickUrl)
                            intent.putExtra("ID", HomeActivity.selectChannel)
                            intent.putExtra("TITLE", item.title)
                            topActivity.startActivity(intent)
                            if (isDetailActivity) {
                                topActivity.finish()
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }
            2 ->{
                this.mVideoTypeViewHolder = holder as VideoTypeViewHolder
                //视频频道设置上半部分视图，包含Icon、标题和统计信息。
                if (item.iconUrl!=null) {
                    Glide.with(this.mVideoTypeViewHolder!!.binding.headerIconUrl.context)
                        .load(item.iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this.mVideoTypeViewHolder!!.binding.headerIconUrl)
                }
                this.mVideoTypeViewHolder!!.binding.textView.text=item.title
                this.mVideoTypeViewHolder!!.binding.textView.setTextSize(FontSizeConfig.getDefaultSize().toFloat())

                // Video ads show the ad labels, while content videos show the author and
                // playCounts. The image rows use readCounts instead.
                if (item.type == "ad") {
                    this.mVideoTypeViewHolder!!.binding.headerIconUrl.visibility=View.GONE
                    this.mVideoTypeViewHolder!!.binding.bottomContainerMislike.visibility=View.VISIBLE
                    this.mVideoTypeViewHolder!!.binding.bottomContainerAdlogo.visibility=View.VISIBLE
                    this.mVideoTypeViewHolder!!.binding.bottomFirstText.text="精选推荐"
                    this.mVideoTypeViewHolder!!.binding.bottomSecondText.text="广告"

                    this.mVideoTypeViewHolder!!.binding.bottomContainerMislike.setOnClickListener{
                        remove(position)
                    }
                }
                else{
                    this.mVideoTypeViewHolder!!.binding.headerIconUrl.visibility=View.VISIBLE
                    this.mVideoTypeViewHolder!!.binding.bottomContainerMislike.visibility=View.GONE
                    this.mVideoTypeViewHolder!!.binding.bottomContainerAdlogo.visibility=View.GONE
                    this.mVideoTypeViewHolder!!.binding.bottomFirstText.text=item.author
                    this.mVideoTypeViewHolder!!.binding.bottomSecondText.text=item.playCounts.toString() +"次播放"
                }

                //视频时长（秒）换算为毫秒，格式化为 mm:ss，满一小时为 H:mm:ss
                val duration = item.duration.toLong()
                // Date takes milliseconds, so the seconds are multiplied by 1000, and formatting
                // that instant in GMT reads it as a time of day.
                val mdate = Date(duration * 1000L)
                // GMT keeps the device offset out of the result; e.g. 125 s gives "02:05" and
                // 3725 s gives "1:02:05".
                val simpleDateFormat = SimpleDateFormat(if (duration >= 3600) "H:mm:ss" else "mm:ss")
                simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
                // H is the hour of the day, so durations of 86400 s or more wrap around: 90000 s
                // formats as 1:00:00.
                val time = simpleDateFormat.format(mdate)
                this.mVideoTypeViewHolder!!.binding.tvVideoDuration.text=time

                // 加载封面图
                val thumbUrl = item.thumbUrl
                // With a null thumbUrl nothing is loaded, so a reused holder keeps the thumbnail
                // of the item it showed before.
                if (thumbUrl != null) {
                    ImageHelper.getInstance()!!.displayTRC5(
                        this.mVideoTypeViewHolder!!.binding.ivVideoThumb,
                        thumbUrl,
                    )
                }
                //设置点击监听器，跳转到详情活动。
                this.mVideoTypeViewHolder!!.itemView.setOnClickListener { v: View ->
                    val topActivity = ActivityStackManager.getInstance().topActivity //获取顶层活动
                    if (topActivity != null) {
                        val isDetailActivity: Boolean = topActivity.javaClass.getSimpleName() == ("NewDetailActivity")
                                || topActivity.javaClass.getSimpleName() == ("NewTextDetailActivity")
                        // Video rows pass the video URL rather than contentClickUrl, and follow
                        // the same finish rule as the text rows.
                        val intent = Intent(topActivity, NewDetailActivity::class.java)
                        intent.putExtra("URL", item.vUrl)
                        intent.putExtra("ID", HomeActivity.selectChannel)
                        intent.putExtra("TITLE", item.title)
                        topActivity.startActivity(intent)
                        if (isDetailActivity) {
                            topActivity.finish()
                        }
                    }
                }
            }
            5 -> {
                // The container is filled only when the item is a TTAdData carrying a ByteDance
                // express ad. Otherwise it keeps whatever ad view it held before.
                this.mCSJAdTypeViewHolder = holder as CSJAdTypeViewHolder
                if (item is TTAdData) {
                    val mTtNativeExpressAd = item.mTtNativeExpressAd
                    if(mTtNativeExpressAd != null) {
                        // The dislike dialog is tied to the current top activity. Choosing a
                        // reason removes this row at its bind-time position, the same way remove
                        // does.
                        item.mTtNativeExpressAd?.setDislikeCallback(
                            ActivityStackManager.getInstance().topActivity,
                            object : TTAdDislike.DislikeInteractionCallback {
                                override fun onShow() {
                                }

                                override fun onSelected(
                                    index: Int,
                                    value: String?,
                                    enforce: Boolean
                                ) {
                                    dataSet.removeAt(position)
                                    notifyItemRemoved(position)
                                    notifyItemRangeChanged(position, dataSet.size)
                                }

                                override fun onCancel() {

                                }

                            })
                        // AdRenderListener writes the render outcome onto this item's render flag.
                        mTtNativeExpressAd
                            .setExpressInteractionListener(AdRenderListener(item))
                        // render runs on every bind, including rebinds after scrolling and after a
                        // removal's range change.
                        mTtNativeExpressAd.render()

                        // The express view may still sit in a container from an earlier bind.
                        // Android's addView throws IllegalStateException for a child that already
                        // has a parent, so the view is detached first.
                        UIUtils.removeFromParent(mTtNativeExpressAd.getExpressAdView())
                        mCSJAdTypeViewHolder!!.binding.listitemAdExpress.removeAllViews()
                        mCSJAdTypeViewHolder!!.binding.listitemAdExpress.addView(
                            mTtNativeExpressAd.getExpressAdView())
                    }
                }
            }
            7 -> {
                // Only the title and the video path are set. No start call is made here, and no
                // click or dislike handling is attached.
                val videoHolder = holder as AdVideoTypeViewHolder
                videoHolder.binding.textView.text = item.title
                videoHolder.binding.surface.setVideoPath(item.vUrl)
            }
            4 ->{
                // Baidu express ads get empty interaction and download-window listeners, so
                // clicks, exposure and privacy events cause no app action. Only a dislike changes
                // the list.
                this.mBDAdTypeViewHolder = holder as BDAdTypeViewHolder
                if (item is TTAdData) {
                    val mExpressResponse:ExpressResponse? = item.mBdNativeExpressAd
                    if(mExpressResponse != null) {
                        mBDAdTypeViewHolder!!.binding.cardTtAdContainer.removeAllViews()
                        mExpressResponse.setInteractionListener(AdInteractionListener())
                        mExpressResponse.setAdPrivacyListener(DownloadWindowListener())

                        mExpressResponse.setAdDislikeListener(object : ExpressResponse.ExpressDislikeListener {
                            override fun onDislikeWindowShow() {

                            }

                            override fun onDislikeItemClick(reason: String?) {
                                // Picking a dislike reason deletes the row at its bind-time
                                // position and rebinds the rows after it.
                                dataSet.removeAt(position)
                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, dataSet.size)
                            }

                            override fun onDislikeWindowClose() {

                            }

                        })

                        mExpressResponse.render()

                        val ttAdView = mExpressResponse.getExpressAdView()
                        // The SDK's interactions are bound to whichever activity is on top at bind
                        // time.
                        mExpressResponse.bindInteractionActivity(ActivityStackManager.getInstance().topActivity)


                        // The container is cleared both before and after render, and the ad view
                        // is detached from any old parent, so the container ends up holding only
                        // this response's view.
                        mBDAdTypeViewHolder!!.binding.cardTtAdContainer.removeAllViews()
                        UIUtils.removeFromParent(ttAdView)
                        mBDAdTypeViewHolder!!.binding.cardTtAdContainer.addView(ttAdView)

                    }
                }
            }
        }
    }

    /**
     * Inflates one layout per row kind without attaching it to the parent. Each binding is also
     * kept in a public field, which ends up holding the last one inflated for that kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                bindingOne = CpuItemOnepicBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return TextTypeViewHolder(bindingOne!!)
            }
            1 -> {
                bindingThree = CpuItemThreepicsBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return ImageTypeViewHolder(bindingThree!!)
            }
            2 -> {
                bindingVideo = CpuItemVideo3Binding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return VideoTypeViewHolder(bindingVideo!!)
            }
            3 -> {
                bindingVideoAD = CpuItemVideoAd2Binding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return VideoAdTypeViewHolder(bindingVideoAD!!)
            }
            4 -> {
                bindingBaiduAD = CpuItemBdAdBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                return BDAdTypeViewHolder(bindingBaiduAD!!)
            }
            5 -> {
                bindingCsjAD = ListitemAdExpressBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return CSJAdTypeViewHolder(bindingCsjAD!!)
            }
            7 -> return AdVideoTypeViewHolder(CpuItemVideoAutoPlayAdBinding.inflate(LayoutInflater.from(parent.context), parent))
            else -> {
                // Every other type, which from getItemViewType means 6, gets the audio layout, and
                // onBindViewHolder never fills it.
                bindingAudio = AudioTypeBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
                return AudioTypeViewHolder(bindingAudio!!)
            }
        }
    }


    /**
     * Takes the caller's list itself rather than a copy and redraws all rows. Later edits the
     * caller makes to that list reach the rows without any notify call.
     */
    fun updateData(newItems: MutableList<IBasicCPUData>) {
        dataSet = newItems
        this.notifyDataSetChanged()
    }

    /**
     * areItemsTheSame compares only the type string, so any two items of the same kind count as
     * the same item. areContentsTheSame uses equals, which for classes that do not override it
     * means the same object.
     */
    class MyDiffCallback(private val oldList: List<IBasicCPUData>, private val newList: List<IBasicCPUData>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 按类型判断是否为同一项
            return oldList[oldItemPosition].type == newList[newItemPosition].type
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 比较数据内容是否相同
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * These fields are set in onCreateViewHolder. Each holds the binding most recently inflated
     * for its layout, not one tied to a particular row.
     */
    var bindingOne: CpuItemOnepicBinding? = null
    var bindingThree: CpuItemThreepicsBinding? = null
    var bindingVideo: CpuItemVideo3Binding? = null
    var bindingVideoAD: CpuItemVideoAd2Binding? = null
    var bindingBaiduAD: CpuItemBdAdBinding?=null
    var bindingCsjAD: ListitemAdExpressBinding? =null
    var bindingAudio: AudioTypeBinding? = null



    /**
     * The holders only carry their binding; all filling and click wiring happens in
     * onBindViewHolder.
     */
    inner class TextTypeViewHolder(val binding: CpuItemOnepicBinding) :
        RecyclerView.ViewHolder(binding.root){

        }
    inner class ImageTypeViewHolder(val binding: CpuItemThreepicsBinding) :
        RecyclerView.ViewHolder(binding.root){

        }
    inner class VideoAdTypeViewHolder(val binding: CpuItemVideoAd2Binding) :
        RecyclerView.ViewHolder(binding.root){

        }

    inner class AdVideoTypeViewHolder(val binding: CpuItemVideoAutoPlayAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class VideoTypeViewHolder(val binding: CpuItemVideo3Binding) :
        RecyclerView.ViewHolder(binding.root){
    }
    inner class AudioTypeViewHolder(val binding: AudioTypeBinding) :
        RecyclerView.ViewHolder(binding.root){
    }
    inner class CSJAdTypeViewHolder(val binding: ListitemAdExpressBinding) :
        RecyclerView.ViewHolder(binding.root){
    }
    inner class BDAdTypeViewHolder(val binding: CpuItemBdAdBinding) :
        RecyclerView.ViewHolder(binding.root){
    }

    /**
     * Each field keeps the last holder bound of its kind, so it may point to a row that has since
     * scrolled away or been recycled.
     */
    var mTextTypeViewHolder: Adapter.TextTypeViewHolder? = null
    var mImageTypeViewHolder: Adapter.ImageTypeViewHolder? = null
    var mVideoTypeViewHolder: VideoTypeViewHolder? = null
    var mBDAdTypeViewHolder: BDAdTypeViewHolder?=null
    var mCSJAdTypeViewHolder: CSJAdTypeViewHolder? =null


}
