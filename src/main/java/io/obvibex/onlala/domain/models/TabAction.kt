/*
 * Names the four actions a tab can go through.
 */
package io.obvibex.onlala.domain.models

enum class TabAction {
    CREATED,
    REOPEN,
    HIDDEN,
    RELOAD,
}
