// Stand-in for the Aliyun player SDK (com.aliyun.player): a player that decodes nothing. It keeps
// the source it is given, its surface and its play state, and reports preparing, state changes and
// seeks to its listeners on the main thread, as the real player does after prepare().
package com.aliyun.player

import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource

class AliPlayer internal constructor() {
    var dataSource: UrlSource? = null
        private set
    var surface: Surface? = null
        private set
    var state = IPlayer.idle
        private set
    var isLoop = false
    /** In milliseconds; nothing is decoded, so nothing is known of the media's length. */
    val duration: Long = 0L
    private var autoPlay = false
    private var onInfo: IPlayer.OnInfoListener? = null
    private var onPrepared: IPlayer.OnPreparedListener? = null
    private var onStateChanged: IPlayer.OnStateChangedListener? = null
    private val handler = Handler(Looper.getMainLooper())

    fun setDataSource(source: UrlSource) {
        dataSource = source
    }

    fun setSurface(surface: Surface?) {
        this.surface = surface
    }

    fun surfaceChanged() {}

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    fun setOnInfoListener(listener: IPlayer.OnInfoListener?) {
        onInfo = listener
    }

    fun setOnPreparedListener(listener: IPlayer.OnPreparedListener?) {
        onPrepared = listener
    }

    fun setOnStateChangedListener(listener: IPlayer.OnStateChangedListener?) {
        onStateChanged = listener
    }

    /** Prepares the source later on the main thread; start() before that waits for it. */
    fun prepare() {
        if (dataSource == null) return
        handler.post {
            setState(IPlayer.prepared)
            onPrepared?.onPrepared()
            if (autoPlay) start()
        }
    }

    fun start() {
        when (state) {
            IPlayer.prepared, IPlayer.paused, IPlayer.completion -> setState(IPlayer.started)
            IPlayer.idle -> autoPlay = true
        }
    }

    fun pause() {
        if (state == IPlayer.started) setState(IPlayer.paused)
    }

    fun reload() {
        state = IPlayer.idle
        prepare()
    }

    fun seekTo(position: Long, mode: IPlayer.SeekMode) {
        if (state == IPlayer.idle) return
        handler.post { onInfo?.onInfo(InfoBean(InfoCode.CurrentPosition, position)) }
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        state = IPlayer.idle
        surface = null
    }

    private fun setState(newState: Int) {
        state = newState
        onStateChanged?.onStateChanged(newState)
    }
}
