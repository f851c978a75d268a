package com.bravivex.app.video.qu.ui.home

import com.baidu.mobads.sdk.api.ExpressResponse
import com.bravivex.app.video.qu.databinding.ActivityNewDetailMrBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity

/** The Mr video pages' ad dislike: the disliked ad leaves the page's ad container. */
class AdDislikeListener(private val host: MrBaseActivity<ActivityNewDetailMrBinding>) : ExpressResponse.ExpressDislikeListener {
    override fun onDislikeWindowShow() {}

    override fun onDislikeItemClick(reason: String?) {
        host.binding.adContainer.removeAllViews()
    }

    override fun onDislikeWindowClose() {}
}
