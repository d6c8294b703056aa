/*
 * Lists three source screens, each paired with a readable text label held in value.
 */
package io.obvibex.onlala.domain.models.tracking_source_context

enum class ItemWatchNowSourceContext(val value: String) {
    HOMEPAGE_SCREEN("HomePage Screen"),
    SUB_HOMEPAGE_SCREEN("Sub-HomePage Screen"),
    ContentDetail_SCREEN("ContentDetail Screen")
}
