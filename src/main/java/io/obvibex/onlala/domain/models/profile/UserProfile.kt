/*
 * Keeps the user profile with a zero-based birth month, matching java.util.Calendar, and converts
 * it to and from the data-layer profile, whose months run 1 to 12, clamping at each crossing.
 * Derived members pick a display name, an identifier, a Saymee number and a birth timestamp.
 */
package io.obvibex.onlala.domain.models.profile

import com.obvibex.io.onappdata.model.constant.Gender
import com.obvibex.io.onappdata.model.constant.GenderSerializer
import com.obvibex.io.onappdata.model.profile.UserProfile as OnAppUserProfile
import io.obvibex.auth.OnAuth
import java.util.Calendar
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val id: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val state: String? = null,
    val avatarUrl: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    @Serializable(GenderSerializer::class)
    val gender: Gender? = null,
    val birthDay: Int? = null,
    val birthMonth: Int? = null,
    val birthYear: Int? = null,
    val saymeePhoneNumber: String? = null,
    val emailVerified: Boolean? = false,
) {
    /**
     * Checks saymeePhoneNumber before phoneNumber and returns the first that OnAuth accepts, else
     * null.
     */
    val saymeeNumber: String?
        get() = listOfNotNull<String>(
            saymeePhoneNumber,
            phoneNumber
        ).firstOrNull { OnAuth.isValidSaymeeNumber(it) }

    val dateOfBirth: Long?
        get() = if (birthYear != null && birthMonth != null && birthDay != null) {
            val calendar = Calendar.getInstance()
            // Hour, minute and second keep the current time, so the result varies between calls;
            // month 0 is January.
            calendar.set(birthYear, birthMonth, birthDay)
            calendar.timeInMillis
        } else {
            null
        }

    fun userName(): String =
        listOfNotNull<String>(
            firstName,
            lastName
        ).joinToString(" ")

    /**
     * Blank values are skipped, so an empty phone falls through to email, then id.
     */
    fun userId(): String? = listOf(phoneNumber, email, id).firstOrNull { it.isNullOrBlank().not() }

    // birthMonth is zero-based here; the app profile expects 1..12
    fun asAppProfile(): com.obvibex.io.onappdata.model.profile.UserProfile = com.obvibex.io.onappdata.model.profile.UserProfile(
        id = id,
        firstName = firstName,
        lastName = lastName,
        state = state,
        avatarUrl = avatarUrl,
        phoneNumber = phoneNumber,
        email = email,
        gender = gender,
        birthDay = birthDay,
        birthMonth = birthMonth?.plus(1)?.coerceIn(1, 12),
        birthYear = birthYear,
        saymeePhoneNumber = saymeePhoneNumber,
        emailVerified = emailVerified,
    )
}

/**
 * Month 1 becomes 0, while 0 or 13 clamp to 0 and 11.
 */
fun OnAppUserProfile.toUserProfile() =
    UserProfile(
        id, firstName, lastName, state,
        avatarUrl, phoneNumber, email, gender, birthDay,
        birthMonth?.let { (it - 1).coerceIn(0, 11) }, birthYear, saymeePhoneNumber,
        emailVerified
    )
