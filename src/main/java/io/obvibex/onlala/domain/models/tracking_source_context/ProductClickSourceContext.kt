/*
 * Lists six source contexts as bare constants, with no attached label or data.
 */
package io.obvibex.onlala.domain.models.tracking_source_context

enum class ProductClickSourceContext {
    MINI_HOMEPAGE,
    LANDING_PAGE,
    CONTENT,
    CART,
    SIMILAR_PRODUCT,
    SEARCH_LANDING_PAGE
}
