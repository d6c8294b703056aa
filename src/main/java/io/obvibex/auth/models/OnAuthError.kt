package io.obvibex.auth.models

/**
 * Error subclass for failed authentication, carrying a default message.
 */
class OnAuthError(message: String = "On Auth Failed") : Error(message)
