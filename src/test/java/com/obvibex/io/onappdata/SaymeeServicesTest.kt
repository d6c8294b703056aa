/*
 * Drives package registration through OnAppData.saymeeService: it lists packages, registers one on
 * a phone number, resends and verifies the OTP, then checks refusals. OTP codes are read from the
 * dev endpoint using the transaction id that registerPackage returns. That id ties the resend,
 * lookup and verify steps together.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.saymee.DateTimeType
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaymeeServicesTest {
    private val session = StandInSession()

    @After
    fun tearDown() = session.stop()

    private fun otpOf(transactionId: String) =
        Json.parseToJsonElement(session.fetch("/_dev/otp?target=saymee:$transactionId")).jsonObject["code"]!!.jsonPrimitive.content

    @Test
    fun aPackageIsRegisteredOnASaymeeNumberOnceTheOtpIsVerified() = runBlocking {
        session.setup()
        val saymee = OnAppData.saymeeService

        val packages = saymee.packages()
        assertEquals(listOf("Y1D", "Y1M"), packages.map { it.code })
        assertEquals(DateTimeType.DAY, packages[0].efficiencyType)
        assertEquals("5", packages[0].promotions.single { it.key == "votes" }.value)

        // "+84" and the leading zero both reduce to the same 9-digit number.
        val tx = saymee.registerPackage("+84791234567", "Y1D")
        // Read before the resend so that the old code can be tried as a wrong one.
        val firstCode = otpOf(tx)
        assertTrue(saymee.resendOtp("0791234567", tx))
        val code = otpOf(tx)

        // If the resend happened to give the same code, "000000" is sent instead, so the submitted
        // code always differs from the current one.
        val wrong = thrownBy { saymee.verifyOtp("0791234567", tx, if (firstCode == code) "000000" else firstCode) } as ONError
        // Refusals from the server come back as ONErrorCode.SAYMEE, unlike the local format check
        // below, which gives UNKNOWN.
        assertEquals(ONErrorCode.SAYMEE, wrong.code)
        assertTrue(saymee.verifyOtp("0791234567", tx, code))

        // Now active on that number, so it can't be registered again.
        val again = thrownBy { saymee.registerPackage("0791234567", "Y1D") } as ONError
        assertEquals(ONErrorCode.SAYMEE, again.code)

        // A number outside the Saymee prefixes is refused by the SDK itself.
        val notSaymee = thrownBy { saymee.registerPackage("0912345678", "Y1D") } as ONError
        assertEquals(ONErrorCode.UNKNOWN, notSaymee.code)
        assertEquals("Wrong Saymee phone number format", notSaymee.message)
    }
}
