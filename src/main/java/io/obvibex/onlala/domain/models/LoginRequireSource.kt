/*
 * Enumerates the places from which a login requirement can be raised.
 */
package io.obvibex.onlala.domain.models

enum class LoginRequireSource {

    WATCH_LATER,
    CONTENT_WATCHING,

    LIKE,
    VOTE_BUTTON,

    VOTES_PLUS,

    CONTENT,

    MINI_APP
}
