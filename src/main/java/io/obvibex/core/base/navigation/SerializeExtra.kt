/*
 * Serializable base for extras; each subclass bundles itself using its own runtime class through
 * bundleFor.
 */
package io.obvibex.core.base.navigation

import android.os.Bundle
import io.obvibex.core.extensions.bundleFor
import kotlinx.serialization.Serializable

@Serializable
open class SerializeExtra : NavigationExtra {
    override fun args(): Bundle = bundleFor(this, this.javaClass)
}
