/*
 * Converts plain Kotlin values into kotlinx.serialization JsonElement trees by recursive type
 * dispatch. The entry point on Any? passes maps and collections to two private overloads, which
 * call each other to handle any nesting depth. Only elements inside a collection may also be
 * VoteTicket or VariantFilter; those are passed to a toJsonElement defined for their own types.
 */
package com.obvibex.io.onappdata.utilities

import com.obvibex.io.onappdata.model.ecom.VariantFilter
import com.obvibex.io.onappdata.model.voting.VoteTicket
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Enums become their toString() text, and any other type throws IllegalStateException through
 * error().
 */
internal fun Any?.toJsonElement(): JsonElement = when (this){
    null -> JsonNull
    is Map<*, *> -> toJsonElement()
    is Collection<*> -> toJsonElement()
    is Boolean -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Enum<*> -> JsonPrimitive(toString())
    else -> error("Can't serialize unknown type: $this")
}

/**
 * A VoteTicket reaches this branch only when it sits directly in a collection; as a map value or
 * at top level it hits the error branch.
 */
private fun Collection<*>.toJsonElement(): JsonElement = JsonArray(map { value ->
    when (value) {
        null -> JsonNull
        is Map<*, *> -> value.toJsonElement()
        is Collection<*> -> value.toJsonElement()
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Enum<*> -> JsonPrimitive(value.toString())
        is VoteTicket -> value.toJsonElement()
        is VariantFilter -> value.toJsonElement()
        else -> throw IllegalStateException("Can't serialize unknown collection type: $value")
    }
})

private fun Map<*, *>.toJsonElement(): JsonElement = JsonObject(
    buildMap {
        this@toJsonElement.entries.forEach {
            // Keys are cast to String, so a map such as mapOf(1 to "a") throws here before any
            // value is converted.
            val key = it.key as String
            when (val value = it.value) {
                // Null values are kept as JSON null rather than dropped, so mapOf("a" to null)
                // yields {"a":null}.
                null -> put(key, JsonNull)
                is Map<*, *> -> put(key, value.toJsonElement())
                is Collection<*> -> put(key, value.toJsonElement())
                is Boolean -> put(key, JsonPrimitive(value))
                is Number -> put(key, JsonPrimitive(value))
                is String -> put(key, JsonPrimitive(value))
                is Enum<*> -> put(key, JsonPrimitive(value.toString()))
                else -> error("Can't serialize unknown type: $value")
            }
        }
    }
)
