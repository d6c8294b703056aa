/*
 * Holds the broadest related-content document. It returns the full common field set, plus
 * type-specific fields through fragments on Program, Event and Vod.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * __typename shows which of the three fragments applied to each data item. duration is selected
 * both at top level and inside the Program and Event fragments; GraphQL merges identical
 * selections, so each item carries one duration. The commas in the people block are ignored by
 * GraphQL. hasAnyTags and formatContents are optional filters, while ids, excludedIds and pageSize
 * must be given.
 */
val getRelatedContent = """
    query (${'$'}ids: [ID]!, ${'$'}excludedIds: [ID]!, ${'$'}pageSize: Int!, ${'$'}pageContext: String, ${'$'}hasAnyTags: Boolean, ${'$'}platform: Platform, ${'$'}formatContents: [FormatContent]) {
        getRelatedContent(ids: ${'$'}ids, excludedIds: ${'$'}excludedIds, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext, hasAnyTags: ${'$'}hasAnyTags, formatContents: ${'$'}formatContents) {
          pagingInfo {
            hasNextPage
            pageContext
          }
          data {
            __typename
            id
            title
            description
            createdAt
            publishAt
            duration
            itemCategory
            formatContent
            ageLimit
            isRequireLogin
            expiredAt
            attributes
            mediaAssets {
              id
              resolution
              poster
              titleCardDark
              titleCardLight
              thumbnail
              attributes
            }
            provider {
              id
              iconUrl
              description
              type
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
              type
              name
              attributes
            }
            producer {
              id
              name
              type
              iconUrl
              attributes
            }
            profile {
              id
              name
              type
              iconUrl
              attributes
            }
            people {
              id,
              name,
              description,
              avatarUrl,
              personType,
            }
            ... on Program {
              channelId
              startTime
              duration
              isLive
            }
            ... on Event {
              isLive
              startTime
              duration
            }
            ... on Vod {
              releaseYear
              enableDRM
              episode
              totalEpisode
              seriesRef
              contentWarnings
            }
          }
        }
      }
""".trimIndent()
