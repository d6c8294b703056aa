package io.obvibex.auth.models

/**
 * Error subclass whose message defaults to describing an invalid phone number.
 */
class InvalidPhoneNumberError(message: String = "Invalid phone number") : Error(message)
