/*
 * Contract for types that serialise themselves to a JSON string.
 */
package com.obvibex.io.onappdata.extensions

interface JsonEncode {
    fun toJsonString(): String
}
