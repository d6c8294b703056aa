/*
 * Walks through linking a Saymee number, starting from AccountUpdateActivity. The seed makes "091"
 * the only Saymee prefix, alice signs in, and the Saymee field's end icon opens
 * UpdateSayMeeNumberActivity. Three numbers are tried in order: one without the prefix, one not
 * activated, and one that is accepted. The OTP for the accepted number is fetched over HTTP from
 * the backend and set on the PinView. The activity finishing and the shared profile's phone number
 * confirm the link.
 */
package io.obvibex.onlala.messaging

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvibex.io.onappdata.OnAppData
import io.obvibex.core.widget.PinView
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.account.saymee.UpdateSayMeeNumberActivity
import io.obvibex.onlala.presentation.account.update.AccountUpdateActivity
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.app
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/**
 * AccountUpdateActivity (nothing in the app opens it) → UpdateSayMeeNumberActivity: phone
 * entry (Saymee prefix, activated number) and the OTP, read through the stand-in's /_dev/otp.
 */
@RunWith(RobolectricTestRunner::class)
class SaymeeLinkTest {
    /**
     * Seed hook: remoteConfigData is replaced by a copy whose listPrefixPhoneNumberOfSaymee is
     * ["091"].
     */
    private val backend = AppStart.backend { seed ->
        val rc = seed["remoteConfigData"] as JsonObject
        seed["remoteConfigData"] = JsonObject(rc + ("listPrefixPhoneNumberOfSaymee" to JsonArray(listOf(JsonPrimitive("091")))))
    }

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    @Test
    fun accountUpdateLinksAnActivatedSaymeeNumberWithItsOtp() {
        AppStart.toMain(backend)
        runBlocking { OnAppData.aaService.login("alice-id-token", true) }
        while (AppStart.nextStarted() != null) Unit
        val account = AppStart.start(Intent(app, AccountUpdateActivity::class.java)).get()
        // Waits until the shared profile is alice's before the Saymee field is tapped.
        idleUntil(what = "profile loaded") { io.obvibex.onlala.common.CommonState.userProfile.value?.id == "user-alice" }
        account.findViewById<View>(R.id.fieldSayMee).findViewById<View>(R.id.ivEnd).performClick()
        val toSaymee = AppStart.nextStarted()!!
        assertEquals(UpdateSayMeeNumberActivity::class.java.name, toSaymee.component!!.className)
        val saymee = AppStart.start(toSaymee).get()
        val phone = saymee.findViewById<EditText>(io.obvibex.auth.R.id.edtPhoneNumber)
        val error = saymee.findViewById<TextView>(io.obvibex.auth.R.id.tvError)
        // Each call replaces the number and requests an OTP. The sleep keeps consecutive calls
        // from being dropped by the click interval.
        fun request(number: String) {
            Thread.sleep(350) // the request button takes one click per 300 ms of wall-clock time
            phone.setText(number)
            saymee.findViewById<View>(io.obvibex.auth.R.id.btnRequestOTP).performClick()
        }

        request("0981234567") // no Saymee prefix: refused on the spot
        assertEquals(app.getString(R.string.message_saymee_phone_number_invalid), error.text.toString())
        request("0919999999") // Saymee prefix, not activated: refused with the store link
        idleUntil(what = "inactive refusal") { error.text.toString() == app.getString(R.string.message_phone_number_inactivated) }
        // The inactive refusal also fills the register text, which must end with the see-location
        // string.
        assertTrue(saymee.findViewById<TextView>(io.obvibex.auth.R.id.tvRegisterSaymee).text.toString().endsWith(app.getString(R.string.see_location)))

        // This number has the prefix and is activated, so the OTP screen follows.
        request("0912345678")
        idleUntil(what = "OTP screen") { saymee.findViewById<PinView>(io.obvibex.auth.R.id.pinView) != null }
        // Reads this target's OTP from the backend and takes the digits of the first "code" field.
        val otp = Regex("\"code\":\"(\\d+)\"").find(URL("${backend.baseUrl}/_dev/otp?target=0912345678").readText())!!.groupValues[1]
        saymee.findViewById<PinView>(io.obvibex.auth.R.id.pinView).setValue(otp)
        idleUntil(what = "number linked") { saymee.isFinishing }
        // Linking updates the phone number in the shared profile.
        assertEquals("0912345678", io.obvibex.onlala.common.CommonState.userProfile.value?.phoneNumber)
    }
}
