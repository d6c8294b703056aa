/*
 * Defines the GraphQL query that lists the episodes of one VOD a page at a time, as a raw string
 * whose ${"$"} templates emit literal GraphQL variable markers.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * vodId is the only required variable, and the nullable platform reaches only linkPlay. __typename
 * is requested so the client can tell the concrete type of each item. The ... on Vod fragment adds
 * release year, episode numbering, DRM, content warnings and outro timing only when an item is a
 * Vod. outroInfo gives the start and duration of the outro segment.
 */
val getEpisodesByVodId = """query getEpisodesByVodId(${"$"}vodId: ID!, ${"$"}pageSize: Int, ${"$"}pageContext: String, ${"$"}platform: Platform){
      getEpisodesByVodId(vodId: ${"$"}vodId, pageSize: ${"$"}pageSize, pageContext: ${"$"}pageContext) {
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
          duration
          ageLimit
          itemCategory
          formatContent
          attributes
          isRequireLogin
          tags {
              id
              name
              type
              attributes
          }
          provider {
              id
              name
              type
              iconUrl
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
          mediaAssets {
                id
                poster
                titleCardDark
                titleCardLight
                thumbnail
                attributes
          }
          linkPlay(platform: ${"$"}platform) {
            id
            videoUrl
            path
            attributes
          }
          ... on Vod {
            releaseYear
            enableDRM
            episode
            totalEpisode
            seriesRef
            contentWarnings
            enableOutro
            outroInfo {
                start
                duration
            }
          }
        }
      }
}"""
