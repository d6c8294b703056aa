/*
 * Maps a social sign-in provider to a new wrapper built with the factory's Context.
 */
package io.obvibex.auth.onid

import android.content.Context
import io.obvibex.auth.onid.providers.FacebookProviderWrapper
import io.obvibex.auth.onid.providers.GoogleProviderWrapper
import io.obvibex.on_id.api.Provider
import io.obvibex.on_id.model.SocialSignInProvider
import io.obvibex.on_id.util.ProviderFactory

class SocialProviderFactory(private val context: Context) : ProviderFactory {
    /**
     * Only GOOGLE selects the Google wrapper; every other value falls through to Facebook, and
     * each call makes a new instance.
     */
    override fun getProvider(provider: SocialSignInProvider): Provider = when (provider) {
        SocialSignInProvider.GOOGLE -> GoogleProviderWrapper(context)
        else -> FacebookProviderWrapper(context)
    }
}
