package com.bravivex.app.video.qu.weight

import android.content.Context
import com.scwang.smart.refresh.footer.BallPulseFooter

/**
 * The app's default load-more footer: SmartRefreshLayout's ball pulse footer.
 */
class SmartBallPulseFooter(context: Context) : BallPulseFooter(context)
