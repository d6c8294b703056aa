/*
 * Menu is a serializable menu-tree node. Nested subMenus let a whole tree encode or decode to JSON
 * in one call, and it can also show a localized name taken from attributes.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.extensions.getLocalizedValue
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.constant.ActionTypeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class Menu(
    val id: String = "",
    val name: String = "",
    val iconUrl: String = "",
    val backgroundUrl: String = "",
    val subMenus: List<Menu>? = null,
    @Serializable(with = ActionTypeSerializer::class)
    val actionType: ActionType? = null,
    val orderPosition: Int = 0,
    val tags: List<Tag>? = null,
    val parentId: String? = null,
    val referralId: String? = null,
    var attributes: Map<String, String>? = null,

    ) : JsonEncode {

    override fun toJsonString(): String = Json.encodeToString(this)

    companion object {
        // Uses the default Json instance, so a key not declared on Menu throws
        // SerializationException. Absent keys take the constructor defaults.
        fun fromString(json: String): Menu = Json.decodeFromString(json)

        fun listFromString(json: String): List<Menu> = Json.decodeFromString(json)

        fun jsonStringFrom(list: List<Menu>): String = Json.encodeToString(list)
    }

    /**
     * Computed on every read, since attributes is mutable. It passes name as the default, and the
     * elvis falls back to name again if the lookup returns null.
     */
    val localisedName: String
        get() {
            return attributes.getLocalizedValue(
                "name",
                defValue = name
            )
                ?: name

        }
}
