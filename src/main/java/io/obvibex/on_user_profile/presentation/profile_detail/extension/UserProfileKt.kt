/*
 * Helpers that turn stored birth date parts into epoch milliseconds and pick the label resource
 * for a gender.
 */
package io.obvibex.on_user_profile.presentation.profile_detail.extension

import androidx.annotation.StringRes

import com.obvibex.io.onappdata.model.constant.Gender
import com.obvibex.io.onappdata.model.profile.UserProfile

import io.obvibex.on_user_profile.R

import java.util.Calendar

fun UserProfile.dateOfBirth(): Long? {
    return if (
        birthYear != null &&
        birthMonth != null &&
        birthDay != null
    ) {
        // Calendar reads the month as zero-based, and the time of day stays at the current moment.
        Calendar
            .getInstance()
            .apply {
                set(birthYear!!, birthMonth!!, birthDay!!)
            }
            .timeInMillis
    } else {
        null
    }
}

@StringRes
fun Gender.stringRes(): Int {
    return when(this) {
        Gender.MALE -> R.string.gender_male
        Gender.FEMALE -> R.string.gender_female
        else -> R.string.gender_other
    }
}
