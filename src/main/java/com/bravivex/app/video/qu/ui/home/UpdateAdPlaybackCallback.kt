package com.bravivex.app.video.qu.ui.home

/** Scroll callback (host, branch); branch 4: TypeFragmentMr's list stopped, its video ads play or pause. Other branches do nothing. */
class UpdateAdPlaybackCallback(private val host: Any, private val branch: Int) : () -> Unit {
    override fun invoke() {
        if (branch == 4) (host as TypeFragmentMr).updatePlayback()
    }
}
