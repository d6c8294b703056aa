/*
 * Checks that each failing service call surfaces as the right exception type and carries the
 * status, error code and message from the response. Each test signs in, makes one request that the
 * backend rejects, and catches it with assertFails, which returns the typed exception so its
 * fields can be checked.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.loyalty.ClaimRequest
import com.obvibex.io.onappdata.network.errors.ForbiddenError
import com.obvibex.io.onappdata.network.errors.LicensesOnContentError
import com.obvibex.io.onappdata.network.errors.OnHttpError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The error paths the SDK's services rest on. */
class ErrorPathsTest : StandInTest() {

    @Test
    fun forbiddenIsForbiddenError() = runBlocking {
        signIn(ALICE)
        assertFails<ForbiddenError> { runBlocking { OnAppData.drmService.getDrmLicense("reel-1-ep3", "onlala") } }
        // Ends the block with Unit so that runBlocking, and therefore the test method, returns
        // Unit as JUnit expects, rather than returning the caught exception.
        Unit
    }

    @Test
    fun noLicencesOnContentIsLicensesOnContentError() = runBlocking {
        signIn(ALICE)
        assertFails<LicensesOnContentError> { runBlocking { OnAppData.drmService.getDrmLicense("story-1", "onlala") } }
        Unit
    }

    @Test
    fun aServerErrorBodyGivesItsMessageAndCode() = runBlocking {
        signIn(BOB)
        val e = assertFails<OnHttpError> { runBlocking { OnAppData.loyaltyService.applyReferralCode("NOPE") } }
        // The 400 status and the error code and message all come from the server's error response.
        assertEquals(400, e.statusCode)
        assertEquals("INVALID_REFERRAL_CODE", e.apiErrorCode)
        assertEquals("unknown referral code", e.message)
    }

    @Test
    fun burnWithTooFewPointsIsInsufficientBalance() = runBlocking {
        signIn(BOB)
        val e = assertFails<OnHttpError> { runBlocking { OnAppData.reelService.unlockEpisode("reel-2-ep2", "reel-2") } }
        // Unlocking this episode costs more points than the signed-in account holds.
        assertEquals("INSUFFICIENT_BALANCE", e.apiErrorCode)
        Unit
    }

    @Test
    fun aSecondCheckInTheSameDayIsRefused() = runBlocking {
        signIn(BOB)
        // The first claim succeeds. The second one, with different arguments, is refused on the
        // same day with 409 and ALREADY_CHECKED_IN.
        OnAppData.loyaltyService.claimCheckInPoint(ClaimRequest(1, 5))
        val e = assertFails<OnHttpError> { runBlocking { OnAppData.loyaltyService.claimCheckInPoint(ClaimRequest(2, 5)) } }
        assertEquals(409, e.statusCode)
        assertEquals("ALREADY_CHECKED_IN", e.apiErrorCode)
        Unit
    }
}
