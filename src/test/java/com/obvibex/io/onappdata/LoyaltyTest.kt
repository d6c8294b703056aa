/*
 * Exercises the loyalty service: tests sign in, claim check-in or mission points, apply referral
 * codes or read configuration through OnAppData.loyaltyService, then check the wallet returned by
 * getUser. Several expected balances follow from earlier calls in the same test. For example, a
 * day-1 check-in claim leaves pointBalance at 5, and a referral apply leaves it at 25.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.loyalty.ClaimRequest
import com.obvibex.io.onappdata.model.loyalty.UpdateUserMissionProgressRequest
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyAction
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyConfigurationKey
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltySource
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Loyalty. */
class LoyaltyTest : StandInTest() {
    private val loyalty get() = OnAppData.loyaltyService

    @Test
    fun setupAndWallet() = runBlocking {
        signIn(ALICE)
        assertTrue(loyalty.setup())
        val wallet = loyalty.getUser()
        assertEquals("user-alice", wallet.userId)
        assertEquals(40L, wallet.pointBalance)
        assertEquals(2L, wallet.coinBalance)
    }

    @Test
    fun checkInRulesAndClaim() = runBlocking {
        signIn(BOB)
        val rules = loyalty.getListCheckInPoint()
        assertEquals(listOf(1L, 2L, 3L, 7L), rules.map { it.continuousDay })
        // Claims day 1 with the amount the first rule offers; afterwards the wallet reads 5 points
        // and a one-day streak.
        assertTrue(loyalty.claimCheckInPoint(ClaimRequest(1, rules[0].pointAmount)))
        val wallet = loyalty.getUser()
        assertEquals(5L, wallet.pointBalance)
        assertEquals(1L, wallet.continuousCheckedInDay)
    }

    @Test
    fun missionProgressAndClaim() = runBlocking {
        signIn(BOB)
        // Two SHARE_VIDEO progress updates bring the share mission to progress 2 and status DONE.
        repeat(2) { assertTrue(loyalty.updateUserMissionProgress(UpdateUserMissionProgressRequest(MissionType.SHARE_VIDEO))) }
        val share = loyalty.getListMissionByType(MissionType.SHARE_VIDEO).single()
        assertEquals(MissionStatus.DONE, share.userMission.status)
        assertEquals(2L, share.userMission.progress)
        // Claiming moves the mission from DONE to CLAIMED, while the first-login mission, not
        // claimed here, stays DONE.
        assertTrue(loyalty.claimMissionPoint(share.id))
        val missions = loyalty.getListMission().associateBy { it.id }
        assertEquals(MissionStatus.CLAIMED, missions.getValue("m-share").userMission.status)
        assertEquals(MissionStatus.DONE, missions.getValue("m-first-login").userMission.status)
        assertEquals(5L, loyalty.getUser().pointBalance)
    }

    @Test
    fun historyFilteredByActionAndSource() = runBlocking {
        signIn(BOB)
        loyalty.claimCheckInPoint(ClaimRequest(1, 5))
        loyalty.claimMissionPoint("m-first-login")
        // Both claims earn points, but the CHECK_IN source filter keeps only the check-in entry.
        // Its 5 points match the ClaimRequest amount.
        val history = loyalty.getListLoyaltyHistory(10, LoyaltyAction.EARN, listOf(LoyaltySource.CHECK_IN))
        assertEquals(listOf(LoyaltySource.CHECK_IN), history.data.map { it.source })
        assertEquals(5L, history.data[0].pointAmount)
    }

    @Test
    fun exploreGames() = runBlocking {
        // Runs without signIn, and the listed mini apps are app-1 and app-3 only.
        assertEquals(listOf("app-1", "app-3"), loyalty.getMiniApps().data.map { it.id })
    }

    @Test
    fun configurationSetting() = runBlocking {
        signIn(BOB)
        val conf = loyalty.getConfiguration(LoyaltyConfigurationKey.INPUT_REFERRAL_POINT)!!
        assertEquals("INPUT_REFERRAL_POINT", conf.key)
        // The value comes back as the text "25", not as a number.
        assertEquals("25", conf.value)
    }

    @Test
    fun referralCodeApplyAndHistory() = runBlocking {
        signIn(ALICE)
        val code = loyalty.getReferralCode()
        assertEquals("ALICE2024", code)
        signIn(BOB)
        assertTrue(loyalty.applyReferralCode(code))
        assertTrue(loyalty.checkIfUserAppliedReferralCode())
        // The 25 points credited equal the INPUT_REFERRAL_POINT value read in
        // configurationSetting.
        assertEquals(25L, loyalty.getUser().pointBalance)
        signIn(ALICE)
        // The referral list belongs to the code's owner, so it is read after signing back in as
        // that user.
        assertEquals(listOf("user-bob"), loyalty.getReferralList().data.map { it.userId })
    }
}
