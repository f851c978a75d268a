// Stand-in for the Aliyun player SDK (com.aliyun.player): the play states, seek modes and listeners
// that NewDetailActivity uses. Not the maker's code; written from its callers.
package com.aliyun.player

import com.aliyun.player.bean.InfoBean

interface IPlayer {
    enum class SeekMode { Accurate, Inaccurate }

    fun interface OnInfoListener {
        fun onInfo(infoBean: InfoBean?)
    }

    fun interface OnPreparedListener {
        fun onPrepared()
    }

    fun interface OnStateChangedListener {
        fun onStateChanged(newState: Int)
    }

    companion object {
        const val idle = 0
        const val prepared = 2
        /** 3 is playing, as NewDetailActivity reads it. */
        const val started = 3
        const val paused = 4
        const val completion = 6
    }
}
