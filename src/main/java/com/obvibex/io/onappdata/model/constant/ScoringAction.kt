/*
 * Enumerates user interactions, from likes and shares to reports, that can be scored.
 */
package com.obvibex.io.onappdata.model.constant

enum class ScoringAction {
    LIKE,
    CLICK_ITEM,
    WATCH_LATER,
    WATCH_FULL,
    SHARE,
    CLICK_SIMILAR,
    CLICK_TRAILER,
    FOLLOW_PROFILE,
    INPUT_COMMENT,
    NOT_INTEREST,
    CLICK_PROFILE,
    REPORT,
}
