package com.obvibex.io.onappdata.network.errors

/**
 * Represents an error when using a GraphQL query
 */
class GraphQLError(
    message: String
) : ONError(code = ONErrorCode.GRAPHQL, message = message)
