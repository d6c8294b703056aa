/*
 * Lists four play-link selection modes that carry no data or behaviour.
 */
package io.obvibex.onlala.domain.usecases

enum class LinkPlaySelection {
    EPISODE,
    TRAILER_PRIORITY,
    RANDOM,
    NONE
}
