/*
 * Optional code and classification from a GraphQL error's extensions, null when absent.
 */
package com.obvibex.io.onappdata.graphql.models

import kotlinx.serialization.Serializable

@Serializable
data class GraphQLExtensionsErrorEntity(
    val code: String? = null,
    val classification: String? = null,
)
