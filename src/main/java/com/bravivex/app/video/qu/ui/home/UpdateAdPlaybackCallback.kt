package com.bravivex.app.video.qu.ui.home

/** Scroll callback: TypeFragmentMr's list stopped, its video ads play or pause. */
class UpdateAdPlaybackCallback(private val host: TypeFragmentMr) : () -> Unit {
    override fun invoke() {
        host.updatePlayback()
    }
}
