/*
 * Sign-in providers, written as their names and read case-insensitively, with unknown values
 * mapped to UNKNOWN.
 */
package com.obvibex.io.onappdata.model.configuration

import kotlinx.serialization.Serializable

@Serializable(with = SignInOptionSerializer::class)
enum class SignInOption(val typeName: String) {
    GOOGLE("GOOGLE"), APPLE("APPLE"), FACEBOOK("FACEBOOK"), UNKNOWN("UNKNOWN"),
}
