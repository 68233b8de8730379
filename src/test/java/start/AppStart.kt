package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServers

/**
 * The host's part of a start, under Robolectric: starts the local servers (which point the host
 * settings at themselves), launches the manifest's MAIN/LAUNCHER activity, runs the main looper as a
 * device would, follows every activity the app starts, and taps the views named in [taps] (resource id
 * names, one at a time, each when no activity is left to follow). Each screen reached is written as a
 * PNG to [outDir] (when given) and told to [log].
 */
object AppStart {

    fun run(taps: List<String>, outDir: File?, log: (String) -> Unit = ::println): List<Activity> {
        LocalServers.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        val reached = mutableListOf<Activity>()
        val pending = ArrayDeque(taps)
        var current = launchActivity(launch)
        while (reached.size < 20) {
            settle()
            reached += current
            val png = outDir?.let { screenshot(current, File(it, "%02d-%s.png".format(reached.size, current.javaClass.simpleName))) }
            log("screen ${reached.size}: ${current.javaClass.name}" + (png?.let { " -> $it" } ?: ""))
            val next = shadowOf(current).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null) {
                current = launchActivity(next)
                continue
            }
            val tap = pending.removeFirstOrNull() ?: break
            val id = app.resources.getIdentifier(tap, "id", app.packageName)
            val view = current.findViewById<View>(id) ?: error("no view '$tap' on ${current.javaClass.simpleName}")
            log("tap $tap")
            view.performClick()
            settle()
            reached.removeAt(reached.size - 1)
        }
        return reached
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchActivity(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets posted work and short delays (the splash waits 3 s) run, as the device's clock would. */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    }

    private fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
