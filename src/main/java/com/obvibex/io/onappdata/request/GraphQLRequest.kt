/*
 * Serializable GraphQL request body whose defaults let query or variables be absent when decoding.
 */
package com.obvibex.io.onappdata.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class GraphQLRequest(val query: String = "", val variables: Map<String, JsonElement?> ? = null)
