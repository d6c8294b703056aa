/*
 * Serializable theme configuration record whose only required field is identifier, and which
 * encodes itself to JSON through the shared JsonProvider.onTvJson instance.
 */
package com.obvibex.io.onappdata.model.configuration

import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.serializer.JsonProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class Theme(
    val id: String? = null,
    val name: String? = null,
    val identifier: String,
    val createAt: Long? = null,
    val isDefault: Boolean = false,
) : JsonEncode {

    override fun toJsonString(): String {
        // Whether defaulted fields such as isDefault = false and null ids appear in the output
        // depends on how onTvJson is configured.
        return JsonProvider.onTvJson.encodeToString(this)
    }
}
