/*
 * Extends the auth callback with a separate notification for cancellation.
 */
package io.obvibex.auth.service

interface OnAuthTrackingCallback<T> : OnAuthCallback<T> {
    fun onCancelled()
}
