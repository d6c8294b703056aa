package io.obvibex.auth.models

/**
 * Error subclass whose message defaults to describing an inactive phone number.
 */
class InactivePhoneNumberError(message: String = "Inactive phone number") : Error(message)
