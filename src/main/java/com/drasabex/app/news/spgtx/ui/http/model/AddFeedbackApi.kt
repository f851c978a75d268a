/*
 * Builds a feedback submission request that is sent with a JSON body. Each setter stores one field
 * and returns the same instance, so the calls can be chained.
 */
package com.drasabex.app.news.spgtx.ui.http.model

import com.hjq.http.config.IHttpPostBodyStrategy
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyType
import com.hjq.http.model.RequestBodyType

/**
 * desc   : 问题反馈
 */
class AddFeedbackApi : IRequestApi, IRequestBodyType {
    private var channel: String? = null
    private var pkg: String? = null
    private var age: String? = null
    private var phone: String? = null
    private var desc: String? = null
    /**
     * Defaults to "android", and setPlatform with null restores that default rather than clearing
     * it.
     */
    private var platform: String = "android"
    /** The attached images, each its bytes in Base64. */
    private var images: List<String>? = null

    override fun getApi(): String = "api.feedback-service.example/router/feedback/addFeedback"

    override fun getBodyType(): IHttpPostBodyStrategy = RequestBodyType.JSON

    fun setChannel(channel: String?): AddFeedbackApi {
        this.channel = channel
        return this
    }

    fun setPkg(pkg: String?): AddFeedbackApi {
        this.pkg = pkg
        return this
    }

    fun setAge(age: String?): AddFeedbackApi {
        this.age = age
        return this
    }

    fun setPhone(phone: String?): AddFeedbackApi {
        this.phone = phone
        return this
    }

    fun setDesc(desc: String?): AddFeedbackApi {
        this.desc = desc
        return this
    }

    fun setImages(images: List<String>?): AddFeedbackApi {
        this.images = images
        return this
    }

    fun setPlatform(platform: String?): AddFeedbackApi {
        this.platform = platform ?: "android"
        return this
    }
}
