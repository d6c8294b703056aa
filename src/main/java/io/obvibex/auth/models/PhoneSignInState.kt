package io.obvibex.auth.models

/**
 * Phone sign-in states: idle, pending, succeeded with string data, or failed with a throwable.
 */
sealed class PhoneSignInState {
    // Nothing is happening
    object IDLE : PhoneSignInState()

    /**
     * The timestamp defaults to the creation time in epoch milliseconds.
     */
    data class Pending(val lastRequest: Long = System.currentTimeMillis()) : PhoneSignInState()

    data class Success(val data: String) : PhoneSignInState()

    data class Fail(val error: Throwable) : PhoneSignInState()
}
