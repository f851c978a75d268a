/*
 * Returns the app's distribution channel. On the first call, or while the stored value is empty,
 * it reads the channel from the APK through ChannelReaderUtil and stores the raw read value under
 * KEY_USER_CHANNEL. Later calls read the stored value. The result is then filtered against a fixed
 * list of names.
 */
package com.bravivex.app.video.qu.util

import android.text.TextUtils
import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.bravivex.app.video.qu.ShortApplication

/**
 * 渠道帮助类
 */
object ChannelUtil {

    fun getChannel(): String? {
        var channel: String?
        channel = if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_CHANNEL"))) {
            val readChannel: String =
                ChannelReaderUtil.getChannel(ShortApplication.sInstance)
            channel = readChannel
            if (readChannel.isEmpty()) {
                channel = "oppo"
            }
            SharedPreferenceUtil.getInstance()!!
                .putString("KEY_USER_CHANNEL", readChannel)
            channel
        } else {
            SharedPreferenceUtil.getInstance()!!
                .getString("KEY_USER_CHANNEL")
        }


        // The check uses substring matching, so a channel such as "oppo_store" is returned whole,
        // while "abc" or null becomes "ziranliang".
        if (channel!=null && (channel.contains("oppo") || channel.contains("xiaomi") || channel.contains(
                "vivo"
            ) || channel.contains("huawei") || channel.contains(
                "honor"
            ) || channel.contains("baidu") || channel.contains("toutiao"))
        ) {
            return channel
        }

        return "ziranliang"
    }
}
