/*
 * Checks every push entry point: both dispatch activities, the Huawei and Honor services, the Vivo
 * receiver, the home page's extras and PushJumpUtil. Each entry point takes a JSON payload or
 * plain extras and ends by starting a detail screen. opened() drains started intents until one
 * names a DetailActivity. Token callbacks post to push/upload with a channel and regId, then
 * remember the uploaded token in preferences. Before each test, preferences are cleared, OA_ID is
 * set and leftover intents are drained. Afterwards, pending work is allowed to settle before the
 * recording server stops.
 */
package com.drasabex.app.news.spgtx.util.push

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.ui.home.HomePageActivity
import com.drasabex.app.news.spgtx.ui.home.NewTextDetailActivity
import com.drasabex.app.news.spgtx.ui.home.NewVideoDetailActivity
import com.drasabex.app.news.spgtx.util.push.receiver.HonorPushService
import com.drasabex.app.news.spgtx.util.push.receiver.HuaweiPushService
import com.drasabex.app.news.spgtx.util.push.receiver.VivoPushReceiver
import com.hihonor.push.sdk.HonorPushDataMsg
import com.huawei.hms.push.RemoteMessage
import com.vivo.push.model.UPSNotificationMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.aldenex.push.activity.PushDispatchActivity as AldenexDispatchActivity

/** The push dispatchers, PushJumpUtil and the Huawei, Honor and Vivo push handlers. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = startStubServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use fetches the current preference instance.
     */
    private val prefs get() = SharedPreferenceUtil.getInstance()!!
    /**
     * A "video" type opens the video page. The article payload's type "1" opens the text page, as
     * does "article" in the plain extras.
     */
    private val video = """{"news_id":"1001","type":"video","channel_id":"3","title":"寒潮","name":"气象台"}"""
    private val article = """{"news_id":"1002","type":"1","channel_id":"5","title":"降温"}"""

    @Before
    fun reset() {
        // Also wipes uploaded_push_token, so each test starts with nothing uploaded.
        prefs.removeAllObject()
        // An OA_ID is present by default; the last test removes it to show that uploads need one.
        prefs.putString("OA_ID", "oaid-1")
        // Drains intents left from earlier so opened() sees only this test's.
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    @After
    fun stop() {
        // Lets background requests land before the server is stopped.
        Thread.sleep(100)
        idleUntil { true }
        server.stop()
    }

    /** Waits for the detail page that the push opens (the launcher goes beneath it when no screen is open). */
    private fun opened(): Intent {
        var intent: Intent? = null
        idleUntil {
            // Pops started intents until one names a DetailActivity. Non-matching ones, such as a
            // launcher, are discarded.
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component!!.className.endsWith("DetailActivity") }
            intent != null
        }
        return intent!!
    }

    private fun assertVideoPage(intent: Intent) {
        assertEquals(NewVideoDetailActivity::class.java.name, intent.component!!.className)
        // The URL is built from news_id 1001.
        assertEquals("https://news.example/detail/1001.html", intent.getStringExtra("URL"))
        // The payload's string "3" arrives as an int extra; the default of 1 makes a missing extra
        // fail.
        assertEquals(3, intent.getIntExtra("CHANNEL_ID", 1))
        assertEquals("寒潮", intent.getStringExtra("TITLE"))
        assertEquals("气象台", intent.getStringExtra("NAME"))
    }

    /**
     * Upload request bodies, in the order the server received them.
     */
    private fun uploads() = server.receivedAt("push/upload").map { it.body }

    @Test
    fun bothDispatchersOpenThePageOfTheirPayloadAndClose() {
        val dispatcher = Robolectric.buildActivity(PushDispatchActivity::class.java, Intent().putExtra("payload", video)).setup()
        assertVideoPage(opened())
        assertTrue(dispatcher.get().isFinishing)
        // The page's details are fetched with the news id before the page opens.
        assertTrue(server.receivedAt("news/detail").single().query.contains("id=1001"))

        // plain extras, as a new intent while open
        dispatcher.newIntent(Intent().putExtra("news_id", "1002").putExtra("type", "article").putExtra("title", "降温"))
        // Reuses the running dispatcher through onNewIntent, with plain extras instead of a
        // payload.
        assertEquals(NewTextDetailActivity::class.java.name, opened().component!!.className)

        // Uri.encode keeps the JSON's quotes and braces intact inside the query parameter.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("aldenex://push?payload=" + Uri.encode(article)))
        val aldenex = Robolectric.buildActivity(AldenexDispatchActivity::class.java, link).setup().get()
        val page = opened()
        assertEquals(NewTextDetailActivity::class.java.name, page.component!!.className)
        assertEquals(5, page.getIntExtra("CHANNEL_ID", 1))
        assertEquals("降温", page.getStringExtra("TITLE"))
        assertTrue(aldenex.isFinishing)
    }

    @Test
    fun huaweiAndHonorOpenDataMessagesAndUploadANewTokenOnce() {
        val huawei = Robolectric.buildService(HuaweiPushService::class.java).create().get()
        huawei.onMessageReceived(RemoteMessage(video))
        assertVideoPage(opened())
        huawei.onNewToken("hw-1")
        // Storing the token as uploaded marks the end of the upload.
        idleUntil { prefs.getString("uploaded_push_token") == "hw-1" }
        assertTrue(uploads().single().contains("channel=huawei"))
        assertTrue(uploads().single().contains("regId=hw-1"))
        // The same token again must not cause a second upload; the sleep and idle give any stray
        // one time to arrive.
        huawei.onNewToken("hw-1") // already uploaded
        Thread.sleep(200)
        idleUntil { true }
        assertEquals(1, uploads().size)

        val honor = Robolectric.buildService(HonorPushService::class.java).create().get()
        honor.onMessageReceived(HonorPushDataMsg(article))
        assertEquals(NewTextDetailActivity::class.java.name, opened().component!!.className)
        honor.onNewToken("ho-1")
        // Honor's upload is the second one overall, after Huawei's.
        idleUntil { uploads().size == 2 }
        assertTrue(uploads()[1].contains("channel=honor"))
        assertEquals("honor", prefs.getString("KEY_PUSH_CHANNEL"))
    }

    @Test
    fun vivoOpensAClickedNotificationAndUploadsItsRegistrationId() {
        val receiver = VivoPushReceiver()
        // Vivo supplies its data through the message's params map, either as a payload key or as
        // plain keys.
        receiver.onNotificationMessageClicked(app, UPSNotificationMessage().apply { params = mapOf("payload" to video) })
        assertVideoPage(opened())
        receiver.onNotificationMessageClicked(app, UPSNotificationMessage().apply { params = mapOf("news_id" to "1002", "type" to "1") })
        assertEquals(NewTextDetailActivity::class.java.name, opened().component!!.className)
        receiver.onReceiveRegId(app, "vivo-1")
        idleUntil { uploads().size == 1 }
        assertTrue(uploads()[0].contains("channel=vivo"))
    }

    @Test
    fun theHomesPushExtrasOpenThePage() {
        val extras = Intent().putExtra("type", "video").putExtra("news_id", "1001").putExtra("channel_id", "3")
            .putExtra("title", "寒潮").putExtra("name", "气象台")
        val home = Robolectric.buildActivity(HomePageActivity::class.java, extras).setup()
        try {
            assertVideoPage(opened())
        } finally {
            home.destroy()
        }
    }

    @Test
    fun noNewsIdOrNoNetworkOpensNothingAndNoOaidUploadsNothing() {
        PushJumpUtil.handlePayload(app, """{"type":"video"}""")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        PushJumpUtil.handlePayload(app, video)
        prefs.removeObject("OA_ID")
        Robolectric.buildService(HuaweiPushService::class.java).create().get().onNewToken("hw-2")
        // Waits so that any late work would show up in the checks below.
        Thread.sleep(200)
        idleUntil { true }
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(server.received.isEmpty())
    }
}
