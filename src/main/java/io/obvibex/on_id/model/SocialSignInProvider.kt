/*
 * Each provider supplies its own issuer string by overriding the abstract property in its constant
 * body.
 */
package io.obvibex.on_id.model

enum class SocialSignInProvider {
    FACEBOOK {
        override val issuer: String = "facebook"
    },
    GOOGLE {
        override val issuer: String = "google"
    },
    ;

    abstract val issuer: String
}
