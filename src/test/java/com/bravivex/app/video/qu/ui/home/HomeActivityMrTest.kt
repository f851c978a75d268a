package com.bravivex.app.video.qu.ui.home

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.dialog.NewNotAgreeDialogKt
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import java.io.File

/** The other version's home (HomeActivityMr) started directly: consent, config, pages, feed, back. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityMrTest {
    private val prefs get() = SharedPreferenceUtil.getInstance()!!
    private val firstUser get() = RuntimeEnvironment.getApplication().getString(R.string.app_name) + "IS_FIRST_USER"
    private var server: StubServer? = null
    private val serverTabs = listOf("推荐", "视频", "健康", "生活", "体育", "娱乐")

    @Before
    fun fresh() {
        prefs.removeAllObject()
        HomeActivityMr.channels = ArrayList()
        HomeActivityMr.pageList.clear()
        HomeActivityMr.nativeAds.clear()
        HomeActivityMr.auditFlag = false
        NativeCPUManager.setContent(File("stubs/data/content.json").readText())
    }

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server?.stop()
        fresh()
    }

    private fun start(dataDir: File = File("stubs/data"), before: (StubServer) -> Unit = {}): HomeActivityMr {
        server = StubServer(dataDir).start().also(before)
        System.setProperty("app.server", server!!.url)
        return Robolectric.buildActivity(HomeActivityMr::class.java).setup().get()
    }

    private fun returningUser() = prefs.putBoolean(firstUser, true)

    private fun tabs(home: HomeActivityMr) = (0 until home.binding.tabLayout.tabCount)
        .map { (home.binding.tabLayout.getTabAt(it)!!.customView as TextView).text.toString() }

    private fun awaitTabs(home: HomeActivityMr, names: List<String>) = idleUntil { tabs(home) == names }

    private fun tap(dialog: DialogFragment, id: Int) {
        dialog.requireDialog().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun page(home: HomeActivityMr, position: Int) = home.pagerAdapter!!.fragmentsByPosition[position]

    private fun feed(home: HomeActivityMr, position: Int = 0): TypeFragmentMr {
        idleUntil { ((page(home, position) as TypeFragmentMr?)?.adapter?.itemCount ?: 0) > 0 }
        return page(home, position) as TypeFragmentMr
    }

    @Test
    fun firstRunConsentAgreeShowsTheServersChannelsAndTheFirstPage() {
        val home = start()
        val dialog = home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as DialogFragment
        assertFalse(dialog.isCancelable)
        tap(dialog, R.id.agree)
        assertTrue(prefs.getBoolean(firstUser))
        awaitTabs(home, serverTabs)
        assertTrue(feed(home).adapter!!.itemCount > 0)
    }

    @Test
    fun firstRunDisagreeTwiceClosesTheHome() {
        val home = start()
        tap(home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG") as DialogFragment, R.id.tv_not_agree)
        tap(home.supportFragmentManager.fragments.filterIsInstance<NewNotAgreeDialogKt>().single(), R.id.tv_not_agree)
        assertTrue(home.isFinishing)
    }

    @Test
    fun returningUserSeesNoConsentAndGetsTheTabs() {
        returningUser()
        val home = start()
        assertNull(home.supportFragmentManager.findFragmentByTag("PRI_DIALOG_TAG"))
        awaitTabs(home, serverTabs)
        assertEquals(listOf("com.bravivex.app.video.qu"), server!!.receivedAt("/app/config").map { Regex("pkg=([^&]*)").find(it.query)!!.groupValues[1] })
    }
}
