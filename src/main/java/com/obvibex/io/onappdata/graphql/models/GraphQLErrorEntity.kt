/*
 * One serializable GraphQL error; null defaults let entries missing any field still decode.
 */
package com.obvibex.io.onappdata.graphql.models

import kotlinx.serialization.Serializable

@Serializable
data class GraphQLErrorEntity(
    val message: String? = null,
    val locations: List<GraphQLLocationErrorEntity>? = null,
    val extensions: GraphQLExtensionsErrorEntity? = null,
)
