/*
 * Helpers that run the app on Robolectric from screen to screen. start builds an activity from an
 * intent and drains the main looper. follow steps the looper until that activity starts another,
 * and launch chains the two from the manifest's launcher. texts gathers every TextView's text
 * under a view, depth first, for printing.
 */
package ere.nmodzz89

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): runs the app on Robolectric, its host here, as Android does, and prints the
 * screen that a user reaches. Not part of the test run; the tests start the app through launch().
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val shown = launch()
        println("shown: ${shown.javaClass.name}")
        texts(shown.window.decorView).forEach { println("  $it") }
    }
}

/** Starts the manifest's launcher activity, lets it run to its end and starts the screen it opens. */
fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    // The !! fails at once if the manifest declares no launcher activity for the app's package.
    val launcher = start(Intent(main).setClassName(app, app.packageManager.resolveActivity(main, 0)!!.activityInfo.name))
    return start(follow(launcher, 10_000)!!)
}

@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

/** The activity that this one starts within the time given, running its main looper meanwhile. */
fun follow(activity: Activity, millis: Long): Intent? {
    // The limit is wall-clock time: each turn moves the looper clock 100 ms but takes at least 20
    // ms of real time, so 10_000 ms allows at most about 500 turns, up to 50 s of looper time.
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
