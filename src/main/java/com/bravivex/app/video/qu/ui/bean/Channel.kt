package com.bravivex.app.video.qu.ui.bean

/**
 * Mutable fields change hashCode, so don't mutate one used as a hash key.
 */
data class Channel(var channel_code: Int, var channel_name: String) {
    override fun toString(): String {
        return "Channel(channel_code=$channel_code, channel_name=$channel_name)"
    }
}
