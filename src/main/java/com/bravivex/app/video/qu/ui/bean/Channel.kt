package com.bravivex.app.video.qu.ui.bean

/**
 * Mutable fields change hashCode, so don't mutate one used as a hash key.
 */
/** index orders the channels the drasabex home receives. */
data class Channel(var channel_code: Int, var channel_name: String, var index: Int = 0) {
    override fun toString(): String {
        return "Channel(channel_code=$channel_code, channel_name=$channel_name)"
    }
}
