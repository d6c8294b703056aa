package com.obvibex.io.onappdata.graphql.models

import kotlinx.serialization.Serializable

/**
 * GraphQL error location in source.
 */
@Serializable
data class GraphQLLocationErrorEntity(
    val line: Int? = null,
    val column: Int? = null
)
