package com.obvibex.io.onappdata.network

/**
 * Interface to listen for unauthorized events
 */
interface AuthenticatorListener {
    /**
     * Callback when the current session is unauthorized
     */
    fun onUnAuthorized()
}
