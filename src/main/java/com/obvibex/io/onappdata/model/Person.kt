/*
 * Holds one person as a kotlinx.serialization record in which only id is required; other fields
 * fall back to defaults.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.PersonType
import com.obvibex.io.onappdata.model.constant.PersonTypeSerializer
import kotlinx.serialization.Serializable

/**
 * personType is encoded and decoded through PersonTypeSerializer and defaults to
 * PersonType.OTHERS.
 */
@Serializable
data class Person(
    val id: String,
    val name: String? = null,
    val avatarUrl: String? = null,
    val description: String? = null,
    @Serializable(with = PersonTypeSerializer::class)
    val personType: PersonType = PersonType.OTHERS
)
