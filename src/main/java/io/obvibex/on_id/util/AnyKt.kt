/*
 * Shared JSON settings that skip unknown keys, accept lenient input, coerce invalid values and
 * write defaults as indented output.
 */
@file:JvmName("AnyKt")

package io.obvibex.on_id.util

import kotlinx.serialization.json.Json

val onIDJson = Json {
    ignoreUnknownKeys = true
    useAlternativeNames = false
    allowSpecialFloatingPointValues = true

    prettyPrint = true
    isLenient = true
    coerceInputValues = true

    encodeDefaults = true
}
