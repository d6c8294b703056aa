/*
 * Sealed sign-in errors: a failure whose optional message falls back to fixed text, or a singleton
 * cancellation.
 */
package io.obvibex.on_id.api

sealed class OnIDException private constructor(message: String) : Throwable(message) {
    class SignInFail(message: String? = null) : OnIDException(message ?: "Sign In Failed")
    data object SignInCanceled : OnIDException("Sign In Canceled")
}
