/*
 * Covers search, profile, in-app purchase and DRM through the services on OnAppData, signing in
 * first where a call needs a user. Profile changes, avatars, OTP-verified email, devices and
 * purchase results are read back through the same services or from backend.store.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.Device
import com.obvibex.io.onappdata.model.TransactionRequest
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.Gender
import com.obvibex.io.onappdata.model.constant.StoreType
import com.obvibex.io.onappdata.model.constant.VerificationType
import com.obvibex.io.onappdata.network.errors.UnauthorizedError
import com.obvibex.io.onappdata.request.PageContentRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search, profile, in-app purchase, DRM licence. */
class SearchProfilePurchaseDrmTest : StandInTest() {
    private val search get() = OnAppData.searchService
    private val profile get() = OnAppData.profileService

    @Test
    fun trendingKeywordsForAFormat() = runBlocking {
        // Trending keywords are requested for a single format, REEL_SERIES.
        assertEquals(listOf("love", "revenge"), search.trendingKeywords(listOf(FormatContent.REEL_SERIES)))
    }

    @Test
    fun autocomplete() = runBlocking {
        assertEquals(listOf("Love in Hanoi", "Love at the Night Market"), search.suggestionKeywords("lov"))
    }

    @Test
    fun crossContentSearch() = runBlocking {
        val res = search.crossContents("love", listOf(PageContentRequest(setOf(FormatContent.REEL_SERIES)), PageContentRequest(setOf(FormatContent.NON_SERIES))))
        // There is one result per PageContentRequest, in request order: the REEL_SERIES request
        // finds reel-2 and the NON_SERIES one finds vod-1.
        assertEquals(listOf(listOf("reel-2"), listOf("vod-1")), res.map { r -> r.items.map { it.id } })
    }

    @Test
    fun me() = runBlocking {
        signIn(ALICE)
        val me = profile.getProfile()!!
        assertEquals("user-alice", me.id)
        assertEquals(Gender.FEMALE, me.gender)
    }

    @Test
    fun updateProfile() = runBlocking {
        signIn(BOB)
        val me = profile.getProfile()!!
        // copy keeps every other profile field and changes only the first name and birth date.
        val updated = profile.updateProfile(me.copy(firstName = "Robert", birthDay = 3, birthMonth = 4, birthYear = 1990))!!
        assertEquals("Robert", updated.firstName)
        // Reading the profile again shows the update was stored, not only echoed back.
        assertEquals(4, profile.getProfile()?.birthMonth)
    }

    @Test
    fun avatarUploadAndDelete() = runBlocking {
        signIn(BOB)
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val url = profile.updateAvatar("me.png", bytes)
        assertEquals(url, profile.getProfile()?.avatarUrl)
        // The store keeps the uploaded bytes. contentEquals compares the arrays by content,
        // whereas == on arrays would compare references.
        assertTrue(backend.store.users.getValue("user-bob").avatar!!.second.contentEquals(bytes))
        profile.deleteAvatar()
        // After deleteAvatar the profile has no avatar URL.
        assertNull(profile.getProfile()?.avatarUrl)
    }

    @Test
    fun emailVerificationAndConfirm() = runBlocking {
        signIn(BOB)
        assertTrue(profile.requestOTP(VerificationType.EMAIL, "bob@example.com").expiredAt > 0)
        // The OTP is read from a key that joins the user id and the verification type.
        assertTrue(profile.verifyOTP(VerificationType.EMAIL, otp("user-bob:EMAIL")))
        val me = profile.getProfile()!!
        assertEquals("bob@example.com", me.email)
        assertEquals(true, me.emailVerified)
    }

    @Test
    fun registerDeviceAndListDevices() = runBlocking {
        signIn(BOB)
        val d = profile.updateDevice(Device(id = "dev-1", name = "Pixel", os = "Android"))
        // The registered device reports its owner's id as vid.
        assertEquals("user-bob", d.vid)
        assertEquals(listOf("dev-1"), profile.getDevices().map { it.id })
    }

    @Test
    fun acceptTerms() = runBlocking {
        signIn(BOB)
        profile.updateDevice(Device(id = "dev-1"))
        profile.updateAcceptedTC("dev-1", "1.0")
        // The accepted terms version is stored on the device it was given for.
        assertEquals("1.0", profile.getDevices().single().acceptedTermsAndConditionsVersion)
    }

    @Test
    fun inAppProducts() = runBlocking {
        signIn(BOB)
        assertEquals(listOf("coins_10", "coins_100"), OnAppData.purchaseService.getInAppProducts().map { it.id })
    }

    @Test
    fun verifyAGoogleTransaction() = runBlocking {
        signIn(BOB)
        val res = OnAppData.purchaseService.verifyPurchaseTransactions(
            StoreType.GOOGLE,
            listOf(
                TransactionRequest(orderId = "GPA.1", productId = "coins_10", purchaseToken = "tok-1"),
                TransactionRequest(orderId = "GPA.2", productId = "no_such", purchaseToken = "tok-2"),
            ),
        )
        // Results come one per transaction, in order; the unknown product fails without failing
        // the other.
        assertEquals(listOf(true, false), res.map { it.isSuccess })
        // Only the verified coins_10 purchase credits coins, giving a coinBalance of 10.
        assertEquals(10L, OnAppData.loyaltyService.getUser().coinBalance)
    }

    @Test
    fun drmLicenceTokenOnlyWhenSignedIn() = runBlocking {
        // Without a signed-in user the licence request throws UnauthorizedError.
        assertFails<UnauthorizedError> { runBlocking { OnAppData.drmService.getDrmLicense("vod-1", "onlala") } }
        signIn(ALICE)
        val lic = OnAppData.drmService.getDrmLicense("vod-1", "onlala")!!
        assertTrue(lic.licenseToken.startsWith("lic."))
        // The licence server URL is built on backend.baseUrl.
        assertEquals("${backend.baseUrl}/drm/licence/widevine", lic.widevineLicenseServer)
    }
}
