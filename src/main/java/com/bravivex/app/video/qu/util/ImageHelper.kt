/*
 * Wraps Glide to load images from URLs, files, resource ids or bytes into ImageViews, with helpers
 * for centre-cropped rounded corners and for pausing or resuming requests for a context. One
 * lazily created instance is shared through getInstance.
 */
package com.bravivex.app.video.qu.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

class ImageHelper {
    companion object {
        private var instance: ImageHelper? = null
        @JvmStatic
        fun getInstance(): ImageHelper? {
            // The outer null test avoids locking once the instance exists, and the inner test
            // stops two threads that both passed the outer test from each creating one.
            if (instance == null) {
                synchronized(ImageHelper::class.java) {
                    if (instance == null) {
                        instance = ImageHelper()
                    }
                }
            }
            return instance
        }
    }
    fun pauseRequest(context: Context?) {
        // A null context is ignored instead of being passed to Glide.
        if (context == null) {
            return
        }
        Glide.with(context).pauseRequests()
    }

    fun resumeRequest(context: Context?) {
        if (context == null) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    fun syncLoad(drawable: String?): Bitmap? {
        return null
    }

    fun syncLoad(file: File?): Bitmap? {
        return null
    }

    fun displayWithByte(image: ImageView, bytes: ByteArray?) {
        Glide.with(image.context)
            .load(bytes)
            .into(image)
    }

    fun displayAsBitmap(imageView: ImageView, url: String?) {
        Glide.with(imageView.context)
            .asBitmap()
            .load(url)
            .into(imageView)
    }

    fun displayFile(imageView: ImageView, file: File?) {
        Glide.with(imageView.context)
            .load(file).into(imageView)
    }

    fun display(imageView: ImageView, url: Int) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    fun displayTRC9(image: ImageView, url: Int) {
        Glide.with(image.context)
            .load(url)
            .transform(
                CenterCrop(),
                RoundedCorners(DensityUtil.dp2px(image.context, 9f))
            )
            .into(image)
    }

    fun displayTRC5(image: ImageView, url: String?) {
        Glide.with(image.context)
            .load(url)
            .transform(
                CenterCrop(),
                RoundedCorners(DensityUtil.dp2px(image.context, 5f))
            )
            .into(image)
    }
    fun displayCenterCrop(imageView: ImageView, url: String) {
        var url = url
        // Non-empty values that lack the fixed host prefix are treated as relative paths and get
        // it prepended. An empty string is passed to Glide unchanged.
        if (url.isNotEmpty()&& !url.contains("https://cdn.example/")){
            url = "https://cdn.example/$url"
        }
        Glide.with(imageView.context)
            .load(url).centerCrop().into(imageView)
    }
}
