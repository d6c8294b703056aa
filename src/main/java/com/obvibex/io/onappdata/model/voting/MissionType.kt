/*
 * Mission kinds serialized as plain strings, where UNKNOWN takes any unrecognised incoming value.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

@Serializable(with = MissionTypeSerializer::class)
enum class MissionType {
    LOGIN,
    WATCH_CONTENT,
    SHARE_LINK,
    UNKNOWN,
}
