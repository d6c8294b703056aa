/*
 * Lists mini-app kinds, whose JSON form goes through MiniAppTypeSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = MiniAppTypeSerializer::class)
enum class MiniAppType(val miniAppType: String) {
    APP_LINK_INSIDE("APP_LINK_INSIDE"),
    APP_LINK_OUTSIDE("APP_LINK_OUTSIDE"),
    ONLALA_APP("ONLALA_APP"),
    ONE_REELS_APP("ONE_REELS_APP"),
    PROFILE("PROFILE"),
    SHOPPING_LANDING_PAGE("SHOPPING_LANDING_PAGE"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun valueOfName(name: String?): MiniAppType? =
            values().firstOrNull { it.miniAppType == name }
    }
}
