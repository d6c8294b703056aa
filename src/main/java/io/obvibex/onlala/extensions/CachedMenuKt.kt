/*
 * Reports a cached menu as expired once it is over 30 minutes old, comparing createdAt in epoch
 * milliseconds.
 */
package io.obvibex.onlala.extensions

import io.obvibex.onlala.domain.models.CachedMenu

import kotlin.time.Duration.Companion.minutes

fun CachedMenu.isExpired(): Boolean {
    return System.currentTimeMillis() - createdAt > 30.minutes.inWholeMilliseconds
}
