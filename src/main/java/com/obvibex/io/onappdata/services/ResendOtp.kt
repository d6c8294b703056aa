/*
 * Models a serializable payload carrying one boolean value, named data.
 */
package com.obvibex.io.onappdata.services

import kotlinx.serialization.Serializable

/**
 * The annotation has kotlinx.serialization generate this class's serializer.
 */
@Serializable
internal data class ResendOtp(
    val data: Boolean
)
