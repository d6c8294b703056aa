/*
 * Lists the screens playback can start from, each with a display label; ContentTracker passes one
 * with every report.
 */
package io.obvibex.onlala.tracking

enum class SourceContext(val value: String) {
    HOMEPAGE("Homepage Screen"),
    SEARCH("Search Screen"),
    FOR_YOU("Foryou Screen"),
    EPISODES("Episodes Screen"),
    CONTENT_DETAIL("ContentDetail Screen"),
    REWARD("Reward Screen"),
    OTHER("Other Screen")
}
