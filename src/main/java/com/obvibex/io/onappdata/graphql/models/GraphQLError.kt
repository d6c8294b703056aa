package com.obvibex.io.onappdata.graphql.models

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so errors that omit either one still deserialize.
 */
@Serializable
data class GraphQLError(
    /**
     * Error message if the graphql query failed.
     */
    val message: String? = null,

    val code: String? = null
)
