/*
 * Sign-in progress: idle, loading, completed with an ID token, or failed with an error.
 */
package io.obvibex.auth.presentation

sealed class SignInState {
	object IDLE : SignInState()
	object Loading : SignInState()
	class Completed(val idToken: String) : SignInState()
	class Failed(val error: Throwable) : SignInState()
}
