/*
 * Three genders, whose JSON form is handled by GenderSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = GenderSerializer::class)
enum class Gender {
    MALE,
    FEMALE,
    OTHER
}
