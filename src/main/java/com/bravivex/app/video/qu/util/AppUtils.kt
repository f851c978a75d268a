package com.bravivex.app.video.qu.util

import com.bravivex.app.video.qu.ui.bean.Channel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AppUtils {
    /**
     * The home screen's channels, as it saved them under KEY_USER_HEAD_INFORMATION; none before.
     */
    @JvmStatic
    fun getChannels(): Collection<Channel> {
        val json = SharedPreferenceUtil.getInstance()!!.getString("KEY_USER_HEAD_INFORMATION", "")
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Channel>>() {}.type)
    }
}
