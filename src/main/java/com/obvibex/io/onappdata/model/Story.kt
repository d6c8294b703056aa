/*
 * Serializable promotable Story that counts as equal only when the parent check and profile both
 * match, and encodes itself with the default kotlinx Json instance.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.JsonEncode
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class Story : PromotableItem(), JsonEncode {

    /**
     * A null or non-Story argument is rejected before the parent's equals runs.
     */
    override fun equals(other: Any?) =
        other != null &&
                other is Story &&
                super.equals(other) &&
                this.profile == other.profile

    override fun toJsonString() = Json.encodeToString(this)
}
