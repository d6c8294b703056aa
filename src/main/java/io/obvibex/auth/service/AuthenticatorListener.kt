/*
 * Callback contract for being told the user is unauthorized.
 */
package io.obvibex.auth.service

interface AuthenticatorListener {
    fun onUnAuthorized()
}
