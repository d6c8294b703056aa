/*
 * Holds client id, API domain, realm name, scopes and grant type prefix for sign-in. The private
 * constructor forces creation through Builder, whose setters return the builder itself so calls
 * chain before build.
 */
package io.obvibex.on_id

import kotlinx.serialization.Serializable

@Serializable
class OnIDConfig private constructor(
    internal val clientId: String,
    internal val apiDomain: String,
    internal val realmName: String,
    internal val scopes: List<String> = listOf("openid", "profile"),
    internal val grantTypePrefix: String = "urn:ietf:params:oauth:",
) {
    class Builder(
        private val clientId: String,
        private val apiDomain: String,
        private val realmName: String,
    ) {
        /**
         * Same defaults as the constructor, but build always passes both, so the constructor
         * defaults matter only when decoding input that lacks these fields.
         */
        private var scopes: List<String> = listOf("openid", "profile")
        private var grantTypePrefix: String = "urn:ietf:params:oauth:"

        fun grantTypePrefix(grantTypePrefix: String): Builder {
            this.grantTypePrefix = grantTypePrefix
            return this
        }

        fun scopes(scopes: List<String>): Builder {
            this.scopes = scopes
            return this
        }

        fun build(): OnIDConfig {
            return OnIDConfig(clientId, apiDomain, realmName, scopes, grantTypePrefix)
        }
    }
}
