/*
 * Holds GraphQL documents for short videos: one detail lookup and four paged feeds that differ in
 * where their items come from. The paged ones share the pagingInfo shape, and the pageContext each
 * page returns is the value to pass back as $pageContext for the next page. They select __typename
 * because the short-only fields sit in a Short fragment. Each document writes dollar signs as
 * ${'$'} and uses trimIndent to drop the shared indentation.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * Selects promotion, enableComment, enableLinkToProduct and profile directly, without a fragment,
 * unlike the feed queries below. $id is required, and linkPlay takes the optional $platform.
 */
val getDetailShort = """
    query getDetailShort(${'$'}id: ID!, ${'$'}platform: Platform) {
        getDetailShort(id: ${'$'}id) {
            id  
            title
            description
            attributes
            mediaAssets {
                id
                poster
                thumbnail
                attributes
            }
            createdAt
            expiredAt
            publishAt
            duration
            formatContent
            enableComment
            enableLinkToProduct
            profile {
                id
                name
                description
                type
                iconUrl
                attributes
            }
            linkPlay(platform: ${'$'}platform) {
                id
                videoUrl
                path
                attributes
            }
            tags {
                id
                name
                type
                attributes
            }
            people {
                id
                name
                personType
                avatarUrl
                description
            }
            promotion
        }
    }
""".trimIndent()

/**
 * All six variables are optional. $excludeItems names items to leave out, $clickStream is passed
 * as a ClickStream input value, and $interestedTagIds is handed on as a list of tag IDs. Items
 * that are not Shorts still get the common fields but none of promotion, the comment and
 * product-link flags, or profile.
 */
val queryGetShorts = """
    query getShorts(${'$'}excludeItems: [ID], ${'$'}pageSize: Int, ${'$'}pageContext: String, ${'$'}platform: Platform, ${'$'}clickStream: ClickStream, ${'$'}interestedTagIds: [ID]) {
          getShorts(excludeItems: ${'$'}excludeItems, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext, clickStream: ${'$'}clickStream, interestedTagIds: ${'$'}interestedTagIds) {
            pagingInfo {
              hasNextPage
              pageContext
            }
            data {
              __typename
              id
              title
              description
              publishAt
              attributes
              duration
              formatContent
              linkPlay(platform: ${'$'}platform) {
                id
                videoUrl
                path
                attributes
              }
              mediaAssets {
                    id
                    poster
                    thumbnail
                    attributes
              }
              ... on Short {
                  promotion
                  enableComment
                  enableLinkToProduct
                  profile {
                    id
                    name
                    description
                    type
                    iconUrl
                    attributes
                  }
              }
            }
          }
    }
""".trimIndent()

/**
 * Uses the same selection as queryGetShorts, but items come from the profile named by the required
 * $profileId. This feed takes no exclusion, click-stream or tag arguments.
 */
val queryGetShortsByProfileId = """
    query getShortsByProfileId(${'$'}profileId: ID!, ${'$'}pageSize: Int, ${'$'}pageContext: String, ${'$'}platform: Platform){
          getShortsByProfileId(profileId: ${'$'}profileId, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext) {
            pagingInfo {
              hasNextPage
              pageContext
            }
            data {
              __typename
              id
              title
              description
              publishAt
              attributes
              duration
              formatContent
              linkPlay(platform: ${'$'}platform) {
                id
                videoUrl
                path
                attributes
              }
              mediaAssets {
                    id
                    poster
                    thumbnail
                    attributes
              }
              ... on Short {
                  promotion
                  enableComment
                  enableLinkToProduct
                  profile {
                    id
                    name
                    description
                    type
                    iconUrl
                    attributes
                  }
              }
            }
          }
    }
""".trimIndent()

/**
 * $hashtagName is a required String. Unlike the profile feed, this query also selects tags,
 * provider, itemCategory and expiredAt. Its mediaAssets and linkPlay drop attributes, and the item
 * drops duration and formatContent. The selection matches queryGetShortsByHashtagId field for
 * field, so keeping the two in step keeps both results the same shape.
 */
val queryGetShortsByHashtagName = """
    query getShortsByHashtagName(${'$'}hashtagName: String!, ${'$'}pageSize: Int, ${'$'}pageContext: String, ${'$'}platform: Platform){
          getShortsByHashtagName(hashtagName: ${'$'}hashtagName, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext) {
            pagingInfo {
              hasNextPage
              pageContext
            }
            data {
              __typename
              id
              title
              publishAt
              description
              itemCategory
              expiredAt
              ... on Short {
                promotion
                enableComment
                enableLinkToProduct
                profile {
                    id
                    name
                    description
                    type
                    iconUrl
                    attributes
                }
              }
              tags {
                  id
                  name
                  type
                  attributes
              }
              provider {
                  id
                  name
                  description
                  type
              }
              mediaAssets {
                    id
                    poster
                    thumbnail
                }
              linkPlay(platform: ${'$'}platform) {
                    id
                    path
                    videoUrl
              }
            }
          }
    }
""".trimIndent()

/**
 * Has the same selection as queryGetShortsByHashtagName. Only the required variable differs: an ID
 * named $hashtagId, passed to the getShortsByHashtagId root field.
 */
val queryGetShortsByHashtagId = """
    query getShortsByHashtagId(${'$'}hashtagId: ID!, ${'$'}pageSize: Int, ${'$'}pageContext: String, ${'$'}platform: Platform){
          getShortsByHashtagId(hashtagId: ${'$'}hashtagId, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext) {
            pagingInfo {
              hasNextPage
              pageContext
            }
            data {
              __typename
              id
              title
              publishAt
              description
              itemCategory
              expiredAt
              ... on Short {
                promotion
                enableComment
                enableLinkToProduct
                profile {
                    id
                    name
                    description
                    type
                    iconUrl
                    attributes
                }
              }
              tags {
                  id
                  name
                  type
                  attributes
              }
              provider {
                  id
                  name
                  description
                  type
              }
              mediaAssets {
                    id
                    poster
                    thumbnail
                }
              linkPlay(platform: ${'$'}platform) {
                    id
                    path
                    videoUrl
              }
            }
          }
    }
""".trimIndent()
