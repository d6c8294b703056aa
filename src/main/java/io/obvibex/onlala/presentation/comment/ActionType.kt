/*
 * Names four kinds of comment action: like, report, reply and see more.
 */
package io.obvibex.onlala.presentation.comment

enum class ActionType {
    LIKE,REPORT,REPLY,SEE_MORE
}
