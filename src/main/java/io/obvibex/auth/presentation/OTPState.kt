/*
 * States of a one-time-password request: idle, sent, or failed with its error.
 */
package io.obvibex.auth.presentation

sealed class OTPState {
	object IDLE : OTPState()
	object Send : OTPState()
	class Failed(val error: Throwable) : OTPState()
}
