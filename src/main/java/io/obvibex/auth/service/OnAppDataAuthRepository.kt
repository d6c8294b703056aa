/*
 * Suspending check of a phone number that returns a Boolean wrapped in Result.
 */
package io.obvibex.auth.service

interface OnAppDataAuthRepository {
    suspend fun verify(phoneNumber: String): Result<Boolean>
}
