/*
 * Looks up a back stack entry, returning null instead of throwing when the destination is not on
 * the stack.
 */
package io.obvibex.onlala.extensions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

fun NavController.getBackStackEntryOrNull(destinationId: Int): NavBackStackEntry? {
    return runCatching { getBackStackEntry(destinationId) }.getOrNull()
}
