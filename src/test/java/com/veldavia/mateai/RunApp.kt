/*
 * Walks the app as a user would and logs what each screen shows, without asserting anything. start
 * builds an activity from an intent and prints its on-screen texts. tour follows each started
 * intent until it reaches MainActivity, tapping a known button whenever a screen starts nothing.
 */
package com.veldavia.mateai

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veldavia.mateai.ui.MainActivity
import localserver.LocalServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's run example (`mvn -B test -Dtest=RunApp`; the pom leaves it out of the tests): Robolectric
 * as the host starts the app from its launcher activity against the local stand-in server, starts
 * each activity the app asks for, and prints every screen it reaches with its visible text. Where a
 * start screen waits for the user, it taps that screen's button to go on (apply, continue, close);
 * in Main it opens each tab.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // LocalServer.start returns the base URL, which is stored as the system property
            // server_base_url before any test in the class runs.
            System.setProperty("server_base_url", LocalServer.start())
        }
    }

    /** Two seconds of app time, in real time too, so the server's answers arrive. */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * A view counts only if it and all its ancestors are visible and some part of it lies inside
     * the window.
     */
    private fun onScreen(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    /**
     * Flattens the tree depth-first, parent before children, so the texts print in layout order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun show(activity: Activity, title: String = activity.javaClass.simpleName) {
        idle()
        val texts = views(activity.window.decorView)
            .filter { it is TextView && it.text.isNotBlank() && onScreen(it) }.map { (it as TextView).text }
        println("== $title\n   ${texts.joinToString(" | ").ifEmpty { "(no text)" }}")
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity {
        // The intent's component names the class. setup runs create, start and resume before the
        // screen is printed.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { show(it) }
    }

    @Test
    fun tour() {
        val app = RuntimeEnvironment.getApplication()
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Each pass either follows an activity the current one started or taps a button; when it
        // can do neither, the loop stops.
        while (activity !is MainActivity) {
            val next = shadowOf(activity).nextStartedActivity
            if (next != null) {
                activity = start(next)
                continue
            }
            // Only these three ids are tapped, taking the first visible one in layout order. A
            // screen without any of them ends the walk, and the tabs are then skipped because the
            // activity is not MainActivity.
            val button = views(activity.window.decorView).firstOrNull {
                it.id in listOf(R.id.ivApply, R.id.ivContinue, R.id.ivClose) && onScreen(it)
            } ?: break
            println("   (tap ${app.resources.getResourceEntryName(button.id)})")
            button.performClick()
            idle()
            // A tap that starts an activity is followed on the next pass. Otherwise the same
            // activity is printed again to show what changed, such as a new guide page.
            if (shadowOf(activity).peekNextStartedActivity() == null) show(activity)
        }
        val main = activity as? MainActivity ?: return
        for (tab in listOf(R.id.navExplore, R.id.navTip, R.id.navHistory, R.id.navChat)) {
            // Setting selectedItemId switches the tab as a tap would, and the menu item's title
            // labels the printout.
            main.binding.bottomNavigation.selectedItemId = tab
            show(main, "MainActivity, tab ${main.binding.bottomNavigation.menu.findItem(tab).title}")
        }
    }
}
