package com.bravivex.app.video.qu.ui.home

/** Scroll callback with nothing to do (TypeFragmentMr when a scroll starts, NewDetailActivityMr on a scroll up or down). */
class NoOpScrollCallback : () -> Unit {
    override fun invoke() {}
}
