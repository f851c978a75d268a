/*
 * Checks under Robolectric that the manifest's application starts and tracks the current activity,
 * and that SharedPreferenceUtil stores values. It also checks that an EasyHttp request reaches the
 * stub server and comes back through the listener. Each test gets a fresh stub server from the
 * field initializer and stops it in stop.
 */
package com.bravivex.app.video.qu

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.bravivex.app.video.qu.ui.http.model.HttpDataConfig
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    private val server = startStubServer()

    /** A request with one parameter, answered by the stub server's data file "probe.json" if any. */
    class ProbeApi(private val name: String) : IRequestApi {
        // value is never read in this class, yet the request body the test expects holds value=v1
        // next to name=upload, so both fields of the api object go out as form parameters.
        private val value = "v1"
        override fun getApi() = "app/$name"
    }

    @After
    fun stop() = server.stop()

    @Test
    fun applicationFromManifestStartsWhole() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, ShortApplication.sInstance)
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        assertSame(activity, ShortApplication.currentActivity)
        SharedPreferenceUtil.getInstance()!!.putString("KEY_TEST", "saved")
        assertEquals("saved", SharedPreferenceUtil.getInstance()!!.getString("KEY_TEST"))
    }

    @Test
    fun theActivityBackInFrontAfterBackIsCurrent() {
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        first.stop()
        // These calls follow a back press: the second pauses before the first resumes, and the
        // second stops and is destroyed afterwards. currentActivity must stay on the first through
        // those later callbacks.
        second.pause() // back: the second closes, the first comes to the front
        first.restart().start().resume()
        second.stop().destroy()
        assertSame(first.get(), ShortApplication.currentActivity)
        first.pause().stop().destroy()
    }

    private fun request(name: String): Any? {
        var outcome: Any? = null
        // ApplicationLifecycle binds the request to the application rather than to an activity.
        // outcome ends up holding the HttpDataConfig on success or the Throwable on failure.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(ProbeApi(name))
            .request(object : OnHttpListener<HttpDataConfig<String>> {
                override fun onHttpSuccess(result: HttpDataConfig<String>) { outcome = result }
                override fun onHttpFail(throwable: Throwable) { outcome = throwable }
            })
        // idleUntil waits until one of the two listener callbacks has set outcome.
        idleUntil { outcome != null }
        return outcome
    }

    @Test
    fun requestReachesServerAndAnswersThroughHandler() {
        val result = request("upload") as HttpDataConfig<*>
        assertEquals(0, result.code)
        // single also checks that exactly one request reached this path.
        val sent = server.receivedAt("/app/upload").single()
        assertEquals("POST", sent.method)
        assertEquals("name=upload&value=v1", sent.body)
    }

    @Test
    fun serverErrorComesBackAsFailure() {
        server.failing.add("/app/broken")
        assertTrue(request("broken") is com.hjq.http.exception.DataException)
    }
}
