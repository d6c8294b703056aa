/*
 * Serializable data holder carrying a single transaction id string.
 */
package com.obvibex.io.onappdata.services

import kotlinx.serialization.Serializable

@Serializable
internal data class RegisterPackage(val transactionId: String)
