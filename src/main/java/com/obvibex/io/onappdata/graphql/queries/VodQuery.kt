/*
 * Holds GraphQL documents for video-on-demand items: a full detail lookup and a paged list of
 * items tied to one person. Both pass the optional $platform to every linkPlay they select.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * Asks for the Vod fields directly, with no fragment and no __typename. The commas after tags,
 * mediaAssets and provider, and inside some blocks, are ignored by GraphQL. relatedVideos selects
 * a singular mediaAsset rather than mediaAssets and carries its own linkPlay. enableOutro is
 * fetched alongside the start and duration of outroInfo.
 */
val getDetailVod = """
    query getDetailVod(${'$'}id: ID!, ${'$'}platform: Platform) {
        getDetailVod(id: ${'$'}id) {
          id
          title
          description
          duration
          createdAt
          formatContent
          itemCategory
          publishAt
          releaseYear
          ageLimit
          contentWarnings
          attributes
          episode
          totalEpisode
          isRequireLogin
          enableDRM
          seriesRef
          enableComment
          enableLinkToProduct
          tags {
            id,
            name,
            type
            attributes
          },
          producer{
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
          mediaAssets {
              id
              resolution
              poster
              titleCardDark
              titleCardLight
              thumbnail
              attributes
          },
          provider {
              id
              iconUrl
              description
              type
              attributes
          },
          people {
            id
            name
            personType
          }
          linkPlay(platform: ${'$'}platform) {
              id,
              videoUrl
              path
              attributes
          }
          relatedVideos {
            id
            title
            type
            attributes
            mediaAsset {
                id
                resolution
                poster
                titleCardDark
                titleCardLight
                thumbnail
                attributes
            }
            linkPlay(platform: ${'$'}platform) {
                id
                videoUrl
                path
                attributes
            }
          }
          enableOutro
          outroInfo {
            start
            duration
          }
        }
      }
""".trimIndent()
/**
 * $personId is required. The comment and product-link flags arrive only through the Vod fragment,
 * which is why __typename is selected to tell Vod items from others. provider here includes
 * iconName, which getDetailVod does not ask for.
 */
val getVodsByPerson = """
    query getVodsByPerson(${'$'}personId: ID!, ${'$'}pageSize: Int, ${'$'}pageContext: String, ${'$'}platform: Platform) {
          getVodsByPerson(personId: ${'$'}personId, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext) {
            pagingInfo {
              hasNextPage
              pageContext
            }
            data {
              __typename
              id
              title
              description
              mediaAssets {
                id,
                poster,
                thumbnail
                titleCardDark
                titleCardLight
              }
              createdAt
              duration
              provider {
                id
                name
                description
                iconName
                iconUrl
              }
              linkPlay(platform: ${'$'}platform) {
                id
                videoUrl
                path
              }
              tags {
                id
                name
                type
              }
              ... on Vod {
                enableComment
                enableLinkToProduct
              }
            }
          }
    }
""".trimIndent()
