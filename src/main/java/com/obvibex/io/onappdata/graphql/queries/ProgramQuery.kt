/*
 * Defines two GraphQL queries for programs: a channel's schedule within a time range, and one
 * program's detail. They share one selection set, so both return programs with the same fields.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * The set is wrapped in braces and appended after each root field's arguments. Its linkPlay uses
 * ${'$'}platform, so the embedding query must declare a platform variable.
 */
private val programContent = """{
    id
    channelId
    title
    description
    itemCategory
    formatContent
    mediaAssets {
        id
        poster
        resolution
        titleCardDark
        titleCardLight
        thumbnail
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
    enableDRM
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
    people {
        id
        name
        personType
        avatarUrl
        description
    }
}"""

/**
 * Unlike getChannels, isLive is a variable here, so callers choose live or non-live programs; all
 * five variables are non-null.
 */
val getProgramByChannelId = """
    query (
      ${'$'}id: ID!,
      ${'$'}isLive: Boolean!,
      ${'$'}startDateMilliSecond: Long!,
      ${'$'}endDateMilliSecond: Long!,
      ${'$'}platform: Platform!
    ) {
        getProgramByChannelId(
            id: ${'$'}id,
            isLive: ${'$'}isLive,
            startDateMilliSecond: ${'$'}startDateMilliSecond,
            endDateMilliSecond: ${'$'}endDateMilliSecond
        )
        $programContent
    }
""".trimIndent()

/**
 * platform is required here even though only the shared linkPlay uses it.
 */
val getDetailProgram = """
    query (
      ${'$'}id: ID!,
      ${'$'}platform: Platform!
    ) {
        getDetailProgram(
            id: ${'$'}id
        )
        $programContent
    }
""".trimIndent()
