package io.obvibex.onlala.domain.models.profile

import com.obvibex.io.onappdata.model.profile.UserProfile as OnAppUserProfile

/**
 * birthMonth is shifted down by one and clamped to 0..11, so 12 gives 11 and 0 gives 0.
 */
fun OnAppUserProfile.toUserProfile() =
    UserProfile(
        id, firstName, lastName, state,
        avatarUrl, phoneNumber, email, gender, birthDay,
        birthMonth?.let { (it - 1).coerceIn(0, 11) }, birthYear, saymeePhoneNumber,
        emailVerified
    )
