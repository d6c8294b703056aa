/*
 * Defines the GraphQL query that loads the items shown in one layout, a page at a time. The items
 * are of mixed types, so the query first selects the fields every item shares. It then adds
 * per-type fields through inline fragments, with __typename telling the types apart.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * id and the excludeItems list are required; the list itself must be given, though it may be
 * empty. pageSize, pageContext, platform, clickStream and interestedTagIds are optional. platform
 * is declared once but used in linkPlay at three depths: each item, each Reel's
 * randomRelatedVideo, and each Reel's relatedVideos. Fragment fields come back only on items whose
 * __typename matches that fragment. Fields such as episode or enableDRM appear in several
 * fragments and return for any matching type.
 */
val getItemsOfLayout = """query getItemsOfLayout(${"$"}id: ID!, ${"$"}excludeItems: [ID]!, ${"$"}pageSize: Int, ${"$"}pageContext: String, ${"$"}platform: Platform, ${"$"}clickStream: ClickStream, ${"$"}interestedTagIds: [ID]){
      getItemsOfLayout(id: ${"$"}id, excludeItems: ${"$"}excludeItems, pageSize: ${"$"}pageSize, pageContext: ${"$"}pageContext, clickStream: ${"$"}clickStream, interestedTagIds: ${"$"}interestedTagIds) {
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
          expiredAt
          duration
          ageLimit
          itemCategory
          formatContent
          isRequireLogin
          attributes
          tags{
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
          ... on Story {
            promotion
          }
          ... on Short {
              promotion
              hashtags {
                id
                name
                attributes
              }
          }
          ... on Program{
              isLive
              isCatchUp
              channelId
              startTime
              watchable
              enableDRM
          }
          ... on Event {
            isLive
            isInside
            channelId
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
          ... on Reel {
              subtitles
              episode
              totalEpisode
              freeEpisodes
              seriesRef
              randomRelatedVideo {
                  id
                  type
                  subtitles
                  linkPlay(platform: ${"$"}platform) {
                      id
                      videoUrl
                      attributes
                  }
              }
              relatedVideos {
                id
                type
                subtitles
                linkPlay(platform: ${"$"}platform) {
                    id
                    videoUrl
                    attributes
                }
              }
              contentWarnings
          }
        }
      }
}"""
