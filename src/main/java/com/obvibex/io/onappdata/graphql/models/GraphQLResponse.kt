package com.obvibex.io.onappdata.graphql.models

import kotlinx.serialization.Serializable

/**
 * Generic GraphQL response wrapper.
 * T is the type of the data field.
 */
@Serializable
data class GraphQLResponse<T>(
    val data: T? = null,
    val errors: List<GraphQLError>? = null
)
