/*
 * Holds two GraphQL query documents for loading channels as Kotlin raw strings. Raw strings cannot
 * escape a dollar sign, so each ${'$'} template emits a literal $ that marks a GraphQL variable.
 * The first query fetches every channel with its live programs inside a time window. The second
 * fetches channels a page at a time, optionally filtered, and without programs. Both take a
 * platform variable that selects which playback link each channel returns.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * All three variables are non-null, so a request missing any of them fails GraphQL validation.
 * startDateMilliSecond and endDateMilliSecond bound only the nested programs list, which is also
 * fixed to isLive: true, while getChannels itself takes no arguments. platform is used twice, for
 * the channel link and for each program's linkPlay, so one value drives both.
 */
val getChannels = """query (
    ${'$'}startDateMilliSecond: Long!,
    ${'$'}endDateMilliSecond: Long!,
    ${'$'}platform: Platform!
    ) {
    getChannels {
        id
        name
        description
        logo
        isInside
        isCatchUp
        isStartOver
        isRequireLogin
        enableDRM
        attributes
        mediaAsset {
          id
          poster
          resolution
          thumbnail
          attributes
        }
        provider {
            id
            name
            type
            description
            iconName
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
        tags {
            id
            name
            type
            attributes
        }
        link(platform: ${'$'}platform) {
            id
            videoUrl
            attributes
        }
        programs(isLive: true, startDateMilliSecond: ${'$'}startDateMilliSecond, endDateMilliSecond: ${'$'}endDateMilliSecond) {
            id
            channelId
            title
            description
            mediaAssets {
                id
                poster
                resolution
                thumbnail
                titleCardDark
                titleCardLight
                attributes
            }
            duration
            createdAt
            publishAt
            expiredAt
            startTime
            isLive
            isCatchUp
            isStartOver
            isRequireLogin
            ageLimit
            attributes
            watchable
            provider {
                id
                name
                type
                description
                iconName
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
        }
    }
}"""
/**
 * Only platform is required; ids, itemCategory, producerId, pageSize and pageContext are nullable
 * and pass straight through as filters and paging controls. The reply wraps the channels in data
 * beside pagingInfo, whose hasNextPage and pageContext pair with the pageContext variable for
 * requesting further pages. The channel fields match getChannels, but the programs list is left
 * out.
 */
val getChannelsV2 = """query (
    ${'$'}ids: [ID],
    ${'$'}itemCategory: Category,
    ${'$'}producerId: String,
    ${'$'}pageSize: Int, 
    ${'$'}pageContext: String,
    ${'$'}platform: Platform!
    ) {
    getChannelsV2(
        ids: ${'$'}ids,
        itemCategory: ${'$'}itemCategory,
        producerId: ${'$'}producerId,
        pageSize: ${'$'}pageSize,
        pageContext: ${'$'}pageContext
    ) {
        pagingInfo {
          hasNextPage
          pageContext
        }
        data {
            id
            name
            description
            logo
            isInside
            isCatchUp
            isStartOver
            isRequireLogin
            enableDRM
            attributes
            mediaAsset {
              id
              poster
              resolution
              thumbnail
              attributes
            }
            provider {
                id
                name
                type
                description
                iconName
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
            tags {
                id
                name
                type
                attributes
            }
            link(platform: ${'$'}platform) {
                id
                videoUrl
                attributes
            }
        }
    }
}"""
