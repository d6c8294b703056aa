/*
 * Lists two source contexts as bare constants, with no attached label or data.
 */
package io.obvibex.onlala.domain.models.tracking_source_context

enum class ShoppingSourceContext {
    NAVBAR,
    MINI_APP
}
