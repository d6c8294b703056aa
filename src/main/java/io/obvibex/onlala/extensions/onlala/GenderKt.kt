/*
 * Maps a gender to its label string resource, using the other label for anything besides male and
 * female.
 */
package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.model.constant.Gender
import io.obvibex.onlala.R

fun Gender.stringRes() = when (this) {
    Gender.MALE -> R.string.gender_male
    Gender.FEMALE -> R.string.gender_female
    else -> R.string.other
}
