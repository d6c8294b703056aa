package com.obvibex.io.onappdata.network

/**
 * Reports insufficient access, unlike AuthenticatorListener, which reports an unauthorized
 * session.
 */
interface OnRequestServiceErrorListener {
    /**
     * Callback when the SDK call out data but the authorisation is not enough
     */
    fun onAccessDenied()
}
