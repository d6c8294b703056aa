/*
 * Each value is a compile-time constant copied into its use sites, so changing one renames that
 * query parameter in every request built with it.
 */
package com.obvibex.io.onappdata.services

/**
 * Query parameter names the REST services send.
 */
object ApiParameters {
    const val KEYWORD = "keyword"
    const val LIMIT = "limit"
    const val ORDER_BY = "orderBy"
    const val ORDER_DIRECTION = "orderDirection"
    const val PAGE_CONTEXT = "pageContext"
    const val PAGE_SIZE = "pageSize"
    const val PRODUCT_ID = "productId"
    const val PROFILE_ID = "profileId"
    const val USER_ID = "userId"
}
