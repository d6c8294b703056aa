/*
 * Holds one paged GraphQL document that lists tags.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * The operation is named getTagsByItemCategory but calls the getTags root field, and all three of
 * its variables are optional.
 */
val queryGetTagsByItemCategory = """
    query getTagsByItemCategory(${'$'}itemCategory: Category, ${'$'}pageSize: Int, ${'$'}pageContext: String) {
        getTags(itemCategory: ${'$'}itemCategory, pageSize: ${'$'}pageSize, pageContext: ${'$'}pageContext) {
            pagingInfo {
                hasNextPage
                pageContext
            }
            data {
                id
                name
                type
            }
        }
    }
""".trimIndent()
