/*
 * Robolectric tests drive the captcha dialog against the local captcha host. Each test opens the
 * dialog through Captcha.showCode at a chosen host level and waits for the view that follows. It
 * then answers by touch or by a sent track, checking the answer against the host's challenge for
 * the dialog's responseId. The finish field holds what the showCode callback reported, and waitFor
 * pumps the main looper until the awaited state appears.
 */
package captcha.ui

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.dortefen.xxzl.vcode.Captcha
import com.dortefen.xxzl.vcode.view.SlideVerifyView
import com.dortefen.xxzl.vcode.view.SlideView
import com.dortefen.xxzl.vcode.view.TagVerifyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.CaptchaHost
import server.LocalServers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CaptchaDialogTest {

    private lateinit var host: CaptchaHost
    /**
     * Set by the showCode callback as (code, responseId, token). It is reset before each test, so
     * a wait on it sees only this test's result.
     */
    private var finish: Triple<Int, String, String>? = null

    /**
     * Polls for at most 20 seconds of wall time; after that, check throws
     * IllegalStateException("timed out"). Each turn runs 20 ms of main-looper time and sleeps 5 ms
     * so the server threads can answer.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * A down and an up at one point, 40 ms apart, in the view's own coordinates: a tap with no
     * movement.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * The servers start before the lookup; single() throws unless exactly one CaptchaHost exists.
     * The level is set before showCode, so the first challenge is made at that level.
     */
    private fun open(level: Int): CaptchaDialog {
        LocalServers.start()
        host = LocalServers.hosts.filterIsInstance<CaptchaHost>().single()
        host.level = level
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Captcha.showCode(activity, "login-captcha", { code, responseId, token -> finish = Triple(code, responseId, token) }, Captcha.LANG_ZH)
        return ShadowDialog.getLatestDialog() as CaptchaDialog
    }

    @Before
    fun reset() {
        finish = null
    }

    @Test
    fun tagCaptchaPassesWhenTheMarkIsTapped() {
        val dialog = open(340)
        waitFor { (dialog.captchaView as? TagVerifyView)?.tagImage?.drawable != null }
        val image = (dialog.captchaView as TagVerifyView).tagImage
        waitFor { image.measuredWidth > 0 }
        val (x, y) = host.challenges.getValue(dialog.responseId).targets.single()
        // Targets are in image pixels and touches in view pixels. With a measured width of 600 and
        // an intrinsic width of 300, the scale is 2, so a target at (100, 50) is tapped at (200,
        // 100).
        val scale = image.measuredWidth.toFloat() / image.drawable.intrinsicWidth
        tap(image, x * scale, y * scale)

        waitFor { finish != null }
        assertEquals(Captcha.STATE_OK, finish!!.first)
        assertEquals("login-captcha", host.successTokens[finish!!.third])
    }

    @Test
    fun wrongSlideIsRefusedAndClosingReportsFailure() {
        val dialog = open(310)
        waitFor { dialog.captchaView is SlideVerifyView && !dialog.loading }
        val challenge = host.challenges.getValue(dialog.responseId)
        // The slide lands 50 past the right x, so the host records one failure and the dialog
        // stays open.
        dialog.captchaView.sendTrack("{\"x\":${challenge.slideX + 50},\"track\":\"0,0,0|40,1,120\"}")
        waitFor { challenge.failures == 1 && !dialog.loading }

        dialog.dismiss()
        waitFor { finish != null }
        assertEquals(Captcha.STATE_FAILED, finish!!.first)
        assertTrue(finish!!.third.isEmpty())
    }

    @Test
    fun traceSentOnLiftIncludesTheLiftPoint() {
        val dialog = open(330)
        waitFor { (dialog.captchaView as? SlideView)?.pathView?.drawable != null && !dialog.loading }
        val path = (dialog.captchaView as SlideView).pathView
        val challenge = host.challenges.getValue(dialog.responseId)
        // four points before the lift, five with it: the server wants five
        val t = SystemClock.uptimeMillis()
        val actions = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        actions.forEachIndexed { i, a -> path.dispatchTouchEvent(MotionEvent.obtain(t, t + 40L * i, a, 20f + 30 * i, 60f, 0)) }

        // Waiting for either outcome makes a refused trace fail at the assertion instead of timing
        // out.
        waitFor { finish != null || challenge.failures > 0 }
        assertEquals(Captcha.STATE_OK, finish?.first)
    }

    /** A slide released before the puzzle images arrive sends nothing. */
    @Test
    fun slideReleasedBeforeTheImagesSendsNothing() {
        val dialog = open(310)
        waitFor { dialog.captchaView is SlideVerifyView && !dialog.loading }
        // A new SlideVerifyView on the same dialog has no puzzle images, so ending its slide must
        // leave loading false.
        SlideVerifyView(dialog).slideButton.onSlideEnd()
        assertFalse(dialog.loading)
    }
}
