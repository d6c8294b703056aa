/*
 * Maps a social sign-in provider to its Provider, or returns null.
 */
package io.obvibex.on_id.util

import io.obvibex.on_id.api.Provider
import io.obvibex.on_id.model.SocialSignInProvider

interface ProviderFactory {

    fun getProvider(provider: SocialSignInProvider): Provider?

}
