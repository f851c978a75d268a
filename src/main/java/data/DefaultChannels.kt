package data

import com.bravivex.app.video.qu.ui.bean.Channel

/** The channels the drasabex home shows before (or without) a config answer: the app's default set. */
object DefaultChannels {
    fun list(): List<Channel> = listOf(
        Channel(1022, "推荐"), Channel(1043, "健康"), Channel(1035, "生活"), Channel(1002, "体育"),
        Channel(1059, "小品"), Channel(1061, "娱乐"), Channel(1022, "科技"), Channel(1022, "社会")
    )
}
