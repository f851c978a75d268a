package com.bravivex.app.video.qu.ui.home

/** Scroll callback with nothing to do: TypeFragmentMr does nothing when a scroll starts. */
class NoOpScrollCallback : () -> Unit {
    override fun invoke() {}
}
