/*
 * Creates FcmService through Robolectric and feeds it raw Firebase intents through handleIntent.
 * It checks what the service logs under the "FcmService" and "a" tags in ShadowLog.
 */
package co.weldadex.mmdriver.commons.service

import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The push-message service as Android starts it and Firebase hands it intents. */
@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {

    private val service = Robolectric.buildService(FcmService::class.java).create().get()

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun aDataMessageIsReadAndAnEmptyOneStopsAtThePayloadCheck() {
        // Plain extras on a receive intent become the message data, logged as {tripId=42}. A
        // message carrying only google.message_id has an empty data map and adds a line about the
        // empty payload.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("tripId", "42"))
        assertEquals(listOf("fcm message received, data: {tripId=42}"), logged("FcmService"))

        ShadowLog.clear()
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m2"))
        assertEquals(listOf("fcm message received, data: {}", "Message data payload is empty"), logged("FcmService"))
    }

    @Test
    fun aNewTokenIsSentOnlyWhenLoggedInAndDifferentFromTheStoredOne() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE)
        val newToken = { token: String -> service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)) }

        // Before login nothing is logged under "a". Once logged in with FCM_TOKEN "t1", the same
        // token is skipped and a different one, "t2", goes on to sending.
        newToken("t1")
        assertTrue(logged("a").isEmpty())

        prefs.edit().putBoolean("IS_LOGGED_IN", true).putString("FCM_TOKEN", "t1").commit()
        newToken("t1")
        assertEquals("FCM token is already updated, not sending", logged("a").last())
        newToken("t2")
        assertEquals("send token, attempt 10", logged("a").last())
    }
}
