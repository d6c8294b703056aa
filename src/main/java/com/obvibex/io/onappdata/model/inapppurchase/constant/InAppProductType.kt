/*
 * Lists in-app product kinds whose type string equals the constant name; JSON goes through
 * InAppProductTypeSerializer.
 */
package com.obvibex.io.onappdata.model.inapppurchase.constant

import kotlinx.serialization.Serializable

@Serializable(with = InAppProductTypeSerializer::class)
enum class InAppProductType(val type: String) {
    GOLDEN(type = "GOLDEN"),
    NORMAL(type = "NORMAL"),
    UNKNOWN(type = "UNKNOWN");

    companion object {
        /**
         * Case-sensitive match on type; a null or unmatched name gives null.
         */
        fun valueOfName(name: String?): InAppProductType? {
            return name?.let {
                values().firstOrNull { it.type == name }
            }
        }
    }
}
