/*
 * Holds GraphQL documents for reel content as Kotlin raw strings, which the caller sends to the
 * server together with a variables map. Each dollar sign is written as ${'$'} because a raw string
 * cannot escape it, and a bare $name would be read as a Kotlin template. trimIndent then strips
 * the indentation the lines share. Every document threads one $platform variable into each of its
 * linkPlay selections. The list queries return pagingInfo.pageContext as a String, the same type
 * they accept back as $pageContext.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * $id is required, while $platform may be left out, in which case linkPlay gets no platform
 * argument. Fields inside the Reel fragment, such as freeEpisodes and the two prices, arrive only
 * when the returned item is a Reel. No __typename is selected here.
 */
val getDetailReel = """
    query getDetailReel(${'$'}id: ID!, ${'$'}platform: Platform) {
        getDetailReel(id: ${'$'}id) {
                id
                title
                description
                publishAt
                attributes
                duration
                formatContent
                ageLimit
                linkPlay(platform: ${'$'}platform) {
                    id
                    videoUrl
                    attributes
                }
                mediaAssets {
                    id
                    poster
                    attributes
                }
                relatedVideos {
                    id
                    subtitles
                    linkPlay(platform: ${'$'}platform) {
                        id
                        videoUrl
                        attributes
                    }
                }
                ... on Reel {
                    subtitles
                    seriesRef
                    episode
                    totalEpisode
                    freeEpisodes
                    priceInPoint
                    priceInCoin
                    contentWarnings
                }
        }
    }
""".trimIndent()

/**
 * $from and $to are optional Int bounds on the episode segment of the reel named by $reelId. The
 * Reel fragment here selects prices and seriesRef but not freeEpisodes, so that field is absent
 * from this result.
 */
val getReelEpisodesByReelIdSegment = """
query getReelEpisodesByReelIdSegment(${'$'}reelId: ID!, ${'$'}from: Int, ${'$'}to: Int, ${'$'}platform: Platform) {
    getReelEpisodesByReelIdSegment(reelId: ${'$'}reelId, from: ${'$'}from, to: ${'$'}to) {
        __typename
        id
        title
        description
        publishAt
        attributes
        duration
        formatContent
        ageLimit
        linkPlay(platform: ${'$'}platform) {
            id
            videoUrl
            attributes
        }
        mediaAssets {
            id
            poster
            attributes
        }
        ... on Reel {
            subtitles
            seriesRef
            episode
            totalEpisode
            priceInPoint
            priceInCoin
            contentWarnings
        }
    }
}
""".trimIndent()

/**
 * This is an unnamed operation on the same getRelatedContent root field that getRelatedContent in
 * RelatedContentQuery.kt uses, with a narrower selection and without the hasAnyTags and
 * formatContents filters. $ids, $excludedIds and $pageSize must be supplied. The Reel fragment
 * asks for episode counts and freeEpisodes but neither prices nor seriesRef.
 */
val getRelatedReels = """
query (${'$'}ids: [ID]!, ${'$'}excludedIds: [ID]!, ${'$'}pageSize: Int!, ${'$'}pageContext: String, ${'$'}platform: Platform) {
    getRelatedContent(ids: ${'$'}ids, excludedIds: ${'$'}excludedIds, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext) {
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
        ageLimit
        linkPlay(platform: ${'$'}platform) {
            id
            videoUrl
            attributes
        }
        mediaAssets {
            id
            poster
            attributes
        }
        ... on Reel {
            subtitles
            episode
            totalEpisode
            freeEpisodes
            contentWarnings
        }
      }
    }
  }
""".trimIndent()

/**
 * Pages through reels, passing $uninterestedItems as the IDs to skip. The Reel fragment also pulls
 * randomEpisode and randomRelatedVideo, each with its own linkPlay, so one $platform value governs
 * three nested play links per item.
 */
val queryGetReels = """
    query getReels(${'$'}uninterestedItems: [ID], ${'$'}pageSize: Int, ${'$'}pageContext: String, ${'$'}platform: Platform) {
        getReels(uninterestedItems: ${'$'}uninterestedItems, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext) {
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
                ageLimit
                linkPlay(platform: ${'$'}platform) {
                    id
                    videoUrl
                    attributes
                }
                mediaAssets {
                    id
                    poster
                    attributes
                }
                ... on Reel {
                    subtitles
                    episode
                    totalEpisode
                    freeEpisodes
                    randomEpisode {
                        subtitles
                        duration
                        ageLimit
                        contentWarnings
                        linkPlay(platform: ${'$'}platform) {
                            id
                            videoUrl
                            attributes
                        }
                    }
                    randomRelatedVideo {
                        subtitles
                        linkPlay(platform: ${'$'}platform) {
                            id
                            videoUrl
                            attributes
                        }
                    }
                    contentWarnings
                }
            }
        }
    }
""".trimIndent()
