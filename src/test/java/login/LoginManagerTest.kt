/*
 * Runs one-tap carrier login against the local servers, choosing the carrier by setting the SIM
 * operator code on the shadow TelephonyManager. SIM codes with no carrier handler are refused
 * before any callback work is awaited. The "46000" path waits on the callback latch, checks the
 * carrier's code is passed through without a token, and then polls until the fast-login host has
 * stored a new report.
 */
package login

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import com.dortefen.xxzl.ianus.fastlogin.IanusV2
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FastLoginHost
import server.LocalServers

/** One-tap carrier login below the login SDK: the SIM picks the carrier, each answer is reported. */
@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {

    @Before
    fun startServers() {
        LocalServers.start()
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun simOperator(sim: String) {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimOperator(sim)
    }

    private class Result : IanusV2CallBack {
        val done = CountDownLatch(1)
        /**
         * Int.MIN_VALUE marks that onResult has not been called.
         */
        var code = Int.MIN_VALUE
        var result: String? = null
        override fun onResult(code: Int, msg: String?, result: String?, extra: Bundle?) {
            this.code = code
            this.result = result
            // Releases any test blocked on await once the first result arrives.
            done.countDown()
        }
    }

    @Test
    fun simsWithoutACarrierSdkAreRefusedAtOnce() {
        simOperator("46001")
        val unicom = Result()
        IanusV2().canQuikLogin(context, "{}", unicom, IanusV2.LEVEL_QUIK_LOGIN)
        // Asserted with no waiting, so the refusal must reach the callback before canQuikLogin
        // returns.
        assertEquals(IanusV2.ERR_UNSPORT_METHOD, unicom.code)

        simOperator("310260")
        val foreign = Result()
        IanusV2().quickLogin(context, "{}", foreign, Bundle(), IanusV2.LEVEL_QUIK_LOGIN)
        // An operator code the SDK does not recognize gives ERR_UNKNOW_OPERATOR.
        assertEquals(IanusV2.ERR_UNKNOW_OPERATOR, foreign.code)
    }

    @Test
    fun chinaMobileAnswerIsPassedOnAndReported() {
        simOperator("46000")
        val reports = LocalServers.hosts.filterIsInstance<FastLoginHost>().single().reports
        // Counted before the call so the poll below can tell when a new report arrives.
        val before = reports.size
        val result = Result()
        IanusV2().canQuikLogin(context, "{}", result, IanusV2.LEVEL_QUIK_LOGIN)
        assertTrue(result.done.await(5, TimeUnit.SECONDS))
        // the carrier's refusal reaches the caller with its own code and no token
        assertEquals(200999, result.code)
        assertNull(result.result)
        // and the outcome is reported to the fast-login server, decoded there
        val deadline = System.currentTimeMillis() + 5000
        // Polls up to 5 seconds, draining the main looper every 20 ms, until a report beyond the
        // count taken earlier appears.
        while (reports.size == before && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The newest report, expected to be the prefetch outcome carrying the code 200999 seen by
        // the caller.
        val report = reports.last()
        assertEquals("prefetch", report.get("dataType").asString)
        assertEquals("200999", report.get("stateCode").asString)
        assertEquals("460", report.get("level").asString)
    }
}
