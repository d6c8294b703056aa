/*
 * Holds a serializable user profile in which every field except id is optional, with gender
 * encoded by a custom serializer. It derives a display name and a single identifier from those
 * fields.
 */
package com.obvibex.io.onappdata.model.profile

import com.obvibex.io.onappdata.model.constant.Gender
import com.obvibex.io.onappdata.model.constant.GenderSerializer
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
    @Serializable(with = GenderSerializer::class)
    val gender: Gender? = null,
    val birthDay: Int? = null,
    val birthMonth: Int? = null,
    val birthYear: Int? = null,
    val saymeePhoneNumber: String? = null,
    val emailVerified: Boolean? = false
) {
    /**
     * Joins first and last name with a space only when both are non-empty. For example, only
     * lastName "Tran" gives "Tran", and neither name gives "".
     */
    fun userName(): String {
        val userFullName = StringBuilder()
        firstName?.let {
            userFullName.append(it)
        }
        lastName?.let {
            if (!userFullName.isEmpty()) {
                userFullName.append(" ")
            }
            userFullName.append(it)
        }
        return userFullName.toString()
    }

    /**
     * Checks phoneNumber, then email, then id, skipping null or blank values. Returns null only
     * when all three are blank.
     */
    fun userId(): String? {
        return listOf(
            phoneNumber,
            email,
            id
        ).firstOrNull { !it.isNullOrBlank() }
    }
}
