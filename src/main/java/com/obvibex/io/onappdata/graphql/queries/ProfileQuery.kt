/*
 * Defines GraphQL queries for stories and for a profile's detail and stats. The two story queries
 * splice in one shared selection set, so both return stories in the same shape.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * The set starts with its own opening brace, so it is appended directly after the root field call
 * as that field's selection set. It reads ${"$"}platform, so every query that embeds it must
 * declare that variable.
 */
private val storyContent = """
    {
        __typename
        id
        title
        description
        itemCategory
        formatContent
        publishAt
        expiredAt
        promotion
        duration
        attributes
        enableComment
        enableLinkToProduct
        tags{
            id
            name
            type
            attributes
        }
        profile {
            id
            name
            type
            iconUrl
            attributes
            description
        }
        producer {
            id
            name
            type
            iconUrl
            attributes
        }
        mediaAssets {
            id
            poster
            thumbnail
            attributes
        }
        linkPlay(platform: ${"$"}platform) {
            id
            videoUrl
            path
            attributes
        }
    }
 """

val getDetailStory = """
    query getDetailStory(${"$"}id: ID!, ${"$"}platform: Platform){
          getDetailStory(id: ${"$"}id)
          $storyContent
    }
""".trimIndent()

/**
 * The id variable is passed as the profileId argument.
 */
val getStoriesByProfileId = """
    query getStoriesByProfileId(${"$"}id: ID!, ${"$"}platform: Platform){
          getStoriesByProfileId(profileId: ${"$"}id)
          $storyContent
    }
""".trimIndent()

/**
 * Asks only for the count of published contents.
 */
val queryGetProfileStats = """query getProfileStats(${"$"}id: ID!){
      getProfileStats(id: ${"$"}id) {
          totalPublishedContents
      }
}"""

val queryGetDetailProfile = """query getDetailProfile(${"$"}id: ID!){
      getDetailProfile(id: ${"$"}id) {
          id
          name
          description
          iconName
          iconUrl
          type
      }
}"""
