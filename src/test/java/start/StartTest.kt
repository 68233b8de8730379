package start

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dortefen.vshow.ui.new_ui.home.HomeActivity
import com.dortefen.vshow.ui.new_ui.protection.PersonalInfoProtectionNoticeActivity
import com.dortefen.vshow.ui.new_ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.R

/** A fresh install shows the privacy notice; after "agree" it reaches Home with its five tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun freshInstallShowsTheNoticeThenAgreeingReachesHome() {
        val screens = AppStart.run(listOf("btn_agree", "creation_container"), null)
        assertEquals(
            listOf(SplashActivity::class.java, PersonalInfoProtectionNoticeActivity::class.java, HomeActivity::class.java),
            screens.map { it.javaClass },
        )
        val home = screens.last()
        assertEquals(5, home.findViewById<ViewPager2>(R.id.view_pager).adapter!!.itemCount)
        // the chosen tab is shown
        assertTrue(home.findViewById<View>(R.id.creation_container).isSelected)
        assertFalse(home.findViewById<View>(R.id.template_container).isSelected)
        // its web page's container fills the page
        assertTrue(home.findViewById<View>(R.id.webViewContainer).height > 0)
    }
}
