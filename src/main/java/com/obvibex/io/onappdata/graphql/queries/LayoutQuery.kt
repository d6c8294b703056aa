/*
 * Defines the GraphQL query for the layouts of a menu.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * The Kotlin name lacks the V2 suffix, but the operation and field sent are getLayoutsOfMenuV2.
 * The menuId variable is passed as the id argument.
 */
val getLayoutsOfMenu = """query getLayoutsOfMenuV2(${"$"}menuId: ID!, ${"$"}platform: Platform, ${"$"}interestedTagIds: [ID]) {
  getLayoutsOfMenuV2(id: ${"$"}menuId, platform: ${"$"}platform, interestedTagIds: ${"$"}interestedTagIds) {
    id
    name
    iconUrl
    itemCategory
    formatContent
    orderPosition
    attributes
    gradientColor {
        startColor
        endColor
    }
    nameTextColor
    backgroundType
    backgroundUrl
    layoutType
    tags {
      id
      name
      type
      attributes
    }
  }
}"""
