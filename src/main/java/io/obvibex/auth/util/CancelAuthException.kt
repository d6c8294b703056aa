/*
 * Throwable subclass whose message defaults to empty when omitted.
 */
package io.obvibex.auth.util

class CancelAuthException(
    override val message: String = ""
) : Throwable()
