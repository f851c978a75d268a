package com.bravivex.app.video.qu.weight

import android.content.Context

/**
 * The app's default pull-to-refresh header: SmartRefreshLayout's classic header.
 */
class ClassicsHeader(context: Context) : com.scwang.smart.refresh.header.ClassicsHeader(context)
