package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.MiniAppType
import com.obvibex.io.onappdata.model.constant.MiniAppTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; type is read through MiniAppTypeSerializer, so an
 * unrecognised type becomes UNKNOWN.
 */
@Serializable
data class MiniApp(
    val id: String,
    val title: String? = null,
    val iconUrl: String? = null,
    @Serializable(with = MiniAppTypeSerializer::class)
    val type: MiniAppType = MiniAppType.UNKNOWN,
    val appIdentifier: AppIdentifier? = null,
    val profile: Provider? = null,
    val referralId: String? = null,
)
