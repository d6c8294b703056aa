/*
 * Enumerates the two values, SMS and ZNS, that a caller chooses between.
 */
package io.obvibex.on_id.model

enum class OnIDOtpWay {
    SMS,
    ZNS,
}
