/*
 * Kinds of user fact. FactTypeSerializer maps them case-insensitively, using UNKNOWN for strings
 * that equal no constant's name.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = FactTypeSerializer::class)
enum class FactType(val typeName: String) {
    WATCHING("WATCHING"),
    WATCHING_EPISODE("WATCHING_EPISODE"),
    LIKED("LIKED"),
    FOLLOWED("FOLLOWED"),
    REMIND("REMIND"),
    REMIND_EPISODE("REMIND_EPISODE"),
    COLDSTART("COLDSTART"),
    INTERESTS("INTERESTS"),
    UNKNOWN("UNKNOWN")
}
