/*
 * Defines the GraphQL query for the full detail of a single event, including its people, its
 * related videos and its platform-specific play links.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * id is required and platform is nullable. platform feeds both the event's own linkPlay and each
 * related video's linkPlay, so one value picks the stream for all of them. The commas between some
 * fields are insignificant in GraphQL, which treats them like whitespace, so they change nothing
 * in the request.
 */
val getDetailEvent = """query getDetailEvent(${"$"}id: ID!, ${"$"}platform: Platform) {
    getDetailEvent(id: ${"$"}id) {
      id
      title
      description
      duration
      createdAt
      formatContent
      itemCategory
      publishAt
      ageLimit
      attributes
      startTime
      isLive
      isCatchUp
      isStartOver
      isInside
      isRunText
      enableCountdown
      enableDRM
      channelId
      isRequireLogin
      enableComment
      enableLinkToProduct
      tags {
        id,
        name,
        type
        attributes
      },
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
      linkPlay(platform: ${"$"}platform) {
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
    }
}"""
