/*
 * Checks that data packed by XzNetSec unpacks back to the payload only for the same app id and
 * unchanged text, and that packing works when token, channel and md5 are null. Each test starts
 * the local servers, initializes the shared instance and sets the app key before packing.
 */
package com.dortefen.xxzl.security

import com.dortefen.xxzl.security.jni.DllAgent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.LocalServers

@RunWith(RobolectricTestRunner::class)
class XzNetSecTest {

    @Test
    fun packedDataUnpacksOnlyUnchangedAndForItsApp() {
        LocalServers.start()
        val sec = XzNetSec.getInstance()
        sec.XzNetSecInit()
        sec.setAppKey("app-key-1")
        val payload = """{"phone":"13800000000"}"""
        val packed = sec.packData("md5-of-device", "app-1", payload, "android", "ppu-token")
        assertEquals(0, packed.code)

        assertEquals(payload, sec.unpackData("app-1", packed.data, "id", "login-app", "user-1").data)
        // Changing the packed JSON's channel field makes unpacking fail the signature check.
        val tampered = packed.data.replace("\"channel\":\"android\"", "\"channel\":\"ios\"")
        assertEquals(DllAgent.ERR_SIGN, sec.unpackData("app-1", tampered, "id", "login-app", "user-1").code)
        // Unpacking the same data under another app id fails with ERR_APP_ID.
        assertEquals(DllAgent.ERR_APP_ID, sec.unpackData("app-2", packed.data, "id", "login-app", "user-1").code)
    }

    @Test
    fun dataPackedWithoutTokenChannelOrMd5Unpacks() {
        LocalServers.start()
        val sec = XzNetSec.getInstance()
        sec.XzNetSecInit()
        sec.setAppKey("app-key-1")
        // Token, channel and md5 are all null; unpacking must still return the payload.
        val packed = sec.packData(null, "app-1", "hello", null, null)
        assertEquals("hello", sec.unpackData("app-1", packed.data, "id", "login-app", "user-1").data)
    }
}
