/*
 * Holds an OTP expiry value; expiredAt decodes to 0 when absent.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class OTPResponse(var expiredAt: Long = 0L)
