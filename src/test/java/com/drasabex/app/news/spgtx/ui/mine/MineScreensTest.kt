/*
 * Checks the settings, feedback and privacy screens under Robolectric. Each test has its own
 * recording server from startStubServer, queried by path through receivedAt and stopped after the
 * test. On the feedback page, the add button opens a bottom sheet whose gallery or camera row
 * starts a result request. The tests answer that request through the activity shadow, count the
 * thumbnails, then submit and wait with idleUntil for the asynchronous post to finish the page or
 * show an error toast. The privacy screen's rows reflect runtime grants, and its clear button
 * resets stored flags.
 */
package com.drasabex.app.news.spgtx.ui.mine

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.drasabex.app.news.spgtx.R.id as D
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.ui.mine.activity.FeedbackActivity
import com.drasabex.app.news.spgtx.ui.mine.activity.PrivacySettingsActivity
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager
import org.greenrobot.eventbus.EventBus
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    /**
     * A fresh server per test; tests read what it received and can add paths to its failing set.
     */
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    /** FileProvider keeps the folders of the first app that used its authority; each test has its own. */
    @Before
    fun freshFileProvider() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /**
     * Generic lookup whose !! fails loudly on a wrong id.
     */
    private fun <V : View> Activity.view(id: Int): V = findViewById<V>(id)!!

    /**
     * Permissions are granted on the application after setup returns, so they affect later taps,
     * not onCreate.
     */
    private fun feedback(): FeedbackActivity =
        Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().also {
            shadowOf(it.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        }

    /** Taps the add button, then the given row of the bottom sheet. */
    private fun FeedbackActivity.addFrom(row: Int) {
        view<View>(D.btnAddImage).performClick()
        // The latest dialog is the bottom sheet the add button just opened; the row id selects
        // gallery or camera.
        ShadowDialog.getLatestDialog().findViewById<View>(row)!!.performClick()
    }

    /**
     * Needs count of at least 1, since uris[0] seeds the clip. For count 3, the clip holds
     * media/1, /2 and /3.
     */
    private fun FeedbackActivity.pick(count: Int) {
        addFrom(R.id.tv_choose_gallery)
        val uris = (1..count).map { Uri.parse("content://media/external/images/media/$it") }
        val data = Intent().apply {
            clipData = ClipData.newRawUri("", uris[0]).also { clip -> uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) } }
        }
        // Answers the gallery request the page just started with RESULT_OK and the multi-item
        // clip.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
    }

    /**
     * Number of thumbnails currently in the image container.
     */
    private fun FeedbackActivity.images() = view<ViewGroup>(D.imageContainer).childCount

    @Test
    fun settingsShowsTheSettingRowsAndClosesOnBackAndOn1555() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("我的设置", settings.view<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, settings.view<View>(R.id.rl_child_mode).visibility)
        settings.view<View>(R.id.iv_title_back).performClick()
        assertTrue(settings.isFinishing)
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        EventBus.getDefault().post(Message.getInstance(1555))
        assertTrue(again.isFinishing)
    }

    @Test
    fun feedbackSendsCategoryTextContactAndClosesOnSuccess() {
        val page = feedback()
        page.view<View>(D.chipExperience).performClick()
        page.view<EditText>(D.etContent).setText("卡顿")
        // The counter reads characters over a 300 limit; the two-character text gives 2/300.
        assertEquals("2/300", page.view<TextView>(D.tvTextCount).text.toString())
        page.view<EditText>(D.etContact).setText("13800000000")
        page.pick(1)
        page.addFrom(R.id.tv_take_photo)
        val capture = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // The camera result carries null data, yet it still adds an image: one from the gallery
        // plus this one gives 2/4.
        shadowOf(page).receiveResult(capture, Activity.RESULT_OK, null)
        assertEquals("2/4", page.view<TextView>(D.tvImageCount).text.toString())
        page.view<View>(D.btnSubmit).performClick()
        // Submission completes asynchronously, so the test waits for the page to finish before
        // reading the toast.
        idleUntil { page.isFinishing }
        assertEquals("感谢您的反馈，我们会尽快处理！", ShadowToast.getTextOfLatestToast())
        val body = server.receivedAt("/router/feedback/addFeedback").single().body
        // The description is the chosen chip's label in brackets, a space, then the typed text.
        assertTrue(body, body.contains("\"desc\":\"[体验问题] 卡顿\"") && body.contains("\"phone\":\"13800000000\""))
    }

    @Test
    fun feedbackSendsThePickedImage() {
        val page = feedback()
        // Gives media/1 readable bytes so the page has content to attach.
        shadowOf(page.contentResolver).registerInputStream(Uri.parse("content://media/external/images/media/1"), "jpg".byteInputStream())
        page.pick(1)
        page.view<EditText>(D.etContent).setText("截图")
        page.view<View>(D.btnSubmit).performClick()
        idleUntil { page.isFinishing }
        val body = server.receivedAt("addFeedback").single().body
        // Exactly one entry appears in the images array, built from the bytes registered above.
        assertTrue(body, body.contains("\"images\":[\"anBn\"]"))
    }

    @Test
    fun feedbackKeepsFourImagesAndRefusesEmptyTextAndAFailedAnswer() {
        val page = feedback()
        // Five picks are trimmed to four, and the add button is then hidden.
        page.pick(5)
        assertEquals(4, page.images())
        assertEquals(View.GONE, page.view<View>(D.btnAddImage).visibility)
        // performClick fires even on a GONE view, which exercises the limit toast.
        page.view<View>(D.btnAddImage).performClick()
        assertEquals("最多上传4张图片", ShadowToast.getTextOfLatestToast())
        val submit = page.view<View>(D.btnSubmit)
        // Whitespace-only text counts as empty. No request is sent, as checked below.
        page.view<EditText>(D.etContent).setText("   ")
        submit.performClick()
        assertEquals("请先输入您的问题或建议描述", ShadowToast.getTextOfLatestToast())
        assertTrue(server.receivedAt("addFeedback").isEmpty())
        // The server now fails this path, so the page shows the network toast and stays open.
        server.failing.add("addFeedback")
        page.view<EditText>(D.etContent).setText("闪退")
        submit.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "网络开小差了，提交失败" }
        assertFalse(page.isFinishing)
    }

    @Test
    fun privacyRowsShowGrantsAndOpenTheAppDetailsAndClearWithdrawsConsent() {
        // Camera and coarse location are granted; phone and storage are not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION)
        val privacy = Robolectric.buildActivity(PrivacySettingsActivity::class.java).setup().get()
        val status = listOf(D.tvPhoneStatus, D.tvStorageStatus, D.tvLocationStatus, D.tvCameraStatus)
        // The order follows the status list: the two ungranted rows show one label, and the
        // granted ones show the other.
        assertEquals(listOf("去管理", "去管理", "已开启", "已开启"), status.map { privacy.view<TextView>(it).text.toString() })
        privacy.view<View>(D.rowStorage).performClick()
        val details = shadowOf(privacy).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:com.bravivex.app.video.qu", details.dataString)
        // Every flag is set true first, so the checks below prove the clear button resets each
        // one.
        SharedPreferenceUtil.getInstance()!!.putBoolean("趣视频IS_FIRST_USER", true)
        AdCacheManager.apply { preloadEnabled = true; cacheReady = true; loading = true }
        privacy.view<View>(D.btnClearCache).performClick()
        // Since the default passed is true, reading false shows a false value was stored, not
        // merely removed.
        assertFalse(SharedPreferenceUtil.getInstance()!!.getBoolean("趣视频IS_FIRST_USER", true))
        assertFalse(AdCacheManager.preloadEnabled || AdCacheManager.cacheReady || AdCacheManager.loading)
        assertTrue(privacy.isFinishing)
    }
}
