/*
 * Names mini-app actions, with text lookup that ignores case.
 */
package com.obvibex.io.onappdata.model.constant

enum class MiniAppIdentifierAction {
    HOME_SHOPPING,
    SAYMEE_TOPUP,
    UNKNOWN;

    companion object {
        fun valueOfName(name: String): MiniAppIdentifierAction =
            values().firstOrNull { it.name == name.uppercase() } ?: UNKNOWN
    }
}
