package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.MiniAppIdentifierAction
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a payload missing any key still decodes.
 */
@Serializable
data class AppIdentifier(
    val identifier: String = "",
    val androidUrl: String? = null,
    val androidAlternativeUrl: String? = null,
) {
    /**
     * Derived from identifier, ignoring case; an unmatched identifier gives UNKNOWN.
     */
    val action: MiniAppIdentifierAction
        get() = MiniAppIdentifierAction.valueOfName(identifier)
}
