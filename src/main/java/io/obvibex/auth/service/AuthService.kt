/*
 * Exposes the device identifier, which may be null when unavailable.
 */
package io.obvibex.auth.service

interface AuthService {
    val deviceId: String?
}
