/*
 * Defines the GraphQL query that pages through the app items of a layout.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * Only id is required, and the query has no platform variable. Each appIdentifier returns Android
 * and iOS URLs side by side, each with an alternative, for the client to pick from.
 */
val getAppItemsOfLayout = """query getAppItemsOfLayout(${"$"}id: ID!, ${"$"}pageSize: Int, ${"$"}pageContext: String) {
  getAppItemsOfLayout(id: ${"$"}id, pageSize: ${"$"}pageSize, pageContext: ${"$"}pageContext) {
    pagingInfo {
      hasNextPage
      pageContext
    }
    data {
      id
      title
      iconUrl
      description
      type
      appIdentifier {
        id
        title
        identifier
        type
        androidUrl
        iosUrl
        iosAlternativeUrl
        androidAlternativeUrl
      }
      profile {
        id
        name
        type
        description
        iconName
        iconUrl
        attributes
      }
      referralId
    }
  }
}"""
