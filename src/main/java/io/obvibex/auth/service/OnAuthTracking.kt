/*
 * Suspending tracking hook that reports a verified number and whether it is activated.
 */
package io.obvibex.auth.service

interface OnAuthTracking {
    suspend fun saymeeNumberVerified(saymeeNumber: String, isActivated: Boolean)
}
