/*
 * Suspending sign-in contract; signIn takes optional extra parameters, empty by default, and
 * returns a ProviderResult.
 */
package io.obvibex.on_id.api

import io.obvibex.on_id.model.ProviderResult

interface Provider {

    suspend fun signIn(
        params: Map<String, String> = emptyMap(),
    ): ProviderResult
    suspend fun signOut()
}
