// Stand-in for the Aliyun player SDK (com.aliyun.player): creates the stand-in player.
package com.aliyun.player

import android.content.Context

object AliPlayerFactory {
    @JvmStatic
    fun createAliPlayer(context: Context): AliPlayer = AliPlayer()
}
