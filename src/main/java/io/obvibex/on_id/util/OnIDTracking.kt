/*
 * Receives each sign-in outcome, either success, failure with its cause, or cancellation, along
 * with string properties.
 */
package io.obvibex.on_id.util

interface OnIDTracking {

    fun onSignInSuccess(prop: Map<String, String>)

    fun onSignInFailed(error: Throwable, prop: Map<String, String>)

    fun onSignInCancelled(prop: Map<String, String>)
}
