package com.bravivex.app.video.qu

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File

/** Starts the stub server on the data in stubs/data and points the app's addresses at it. */
fun startStubServer(): StubServer {
    val server = StubServer(File("stubs/data")).start()
    System.setProperty("app.server", server.url)
    return server
}

/** Runs the main looper until the condition holds (requests answer on other threads). */
fun idleUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
