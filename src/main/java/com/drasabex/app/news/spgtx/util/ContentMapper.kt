package com.drasabex.app.news.spgtx.util

import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean.ResultDTO.ListDTO1

object ContentMapper {
    /** A list item as the pages keep it: tagged with the request that brought it (its reports send it back). */
    fun convert(item: ListDTO1?, requestId: String?): ListDTO1 = (item ?: ListDTO1()).apply { this.requestId = requestId }

    /**
     * The network whose ads a new list takes first: the one the config's ad_mode gives the most
     * ads (KEY_AD_BD_TIME, KEY_AD_CSJ_TIME, KEY_AD_YLH_TIME), the earlier on a tie: 1 Baidu, 2
     * Pangle, 3 GDT.
     */
    fun getAdPriority(): Int {
        val prefs = SharedPreferenceUtil.getInstance()!!
        val counts = listOf(prefs.getInt("KEY_AD_BD_TIME", 3), prefs.getInt("KEY_AD_CSJ_TIME", 2), prefs.getInt("KEY_AD_YLH_TIME", 1))
        return counts.indexOf(counts.max()) + 1
    }
}
