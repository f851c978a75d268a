package com.bravivex.app.video.qu

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, `mvn -B -o test -Dtest=StartApp` (its name keeps it out of the
 * test run): the stub server on stubs/data, the content stand-in given stubs/data/content.json,
 * ShortApplication and the manifest's launcher created by Robolectric. It prints the visible texts
 * and saves a screenshot of the consent dialog (target/start-consent.png), then agrees and does
 * the same for the home screen with the server's channels (target/start-home.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = startStubServer()
        NativeCPUManager.setContent(File("stubs/data/content.json").readText())
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as FragmentActivity
        idleUntil { server.receivedAt("/app/config").isNotEmpty() }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        show(activity, dialog, "start-consent")
        dialog?.dialog?.findViewById<View>(R.id.agree)?.performClick()
        idleUntil { (activity.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) > 0 }
        // Lets the first page load its items.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        show(activity, null, "start-home")
        server.stop()
    }

    /** Prints the texts on the screen (not those of pages or headers off it) and saves it as target/NAME.png. */
    private fun show(activity: Activity, dialog: DialogFragment?, name: String) {
        val root = activity.window.decorView
        val windows = listOfNotNull(root, dialog?.dialog?.window?.decorView)
        println("== $name: visible texts")
        windows.forEach { printTexts(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in windows) {
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, if (view === root) 0f else (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name: screenshot target/$name.png")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
