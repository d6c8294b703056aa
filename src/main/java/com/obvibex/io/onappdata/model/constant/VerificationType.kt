/*
 * Verification channels, email or phone, with UNKNOWN for anything else.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = VerificationTypeSerializer::class)
enum class VerificationType {
    EMAIL,
    PHONE,
    UNKNOWN
}
