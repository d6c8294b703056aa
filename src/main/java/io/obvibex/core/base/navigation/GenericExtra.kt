/*
 * Builds navigation arguments by bundling an arbitrary object under its runtime class.
 */
package io.obvibex.core.base.navigation

import android.os.Bundle
import io.obvibex.core.extensions.bundleFor

class GenericExtra(val data: Any) : NavigationExtra {
    override fun args(): Bundle {
        return bundleFor(data, data.javaClass)
    }
}
