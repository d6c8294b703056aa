/*
 * Kinds of vote service, encoded as strings by ServiceTypeSerializer.
 */
package com.obvibex.io.onappdata.model.voting

import kotlinx.serialization.Serializable

@Serializable(with = ServiceTypeSerializer::class)
enum class ServiceType { SAYMEE, PURCHASE, MINI_GAME, MISSION }
