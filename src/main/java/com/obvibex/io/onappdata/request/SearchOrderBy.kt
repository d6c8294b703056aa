package com.obvibex.io.onappdata.request

/**
 * When serialized, constant names are the values sent, so renaming one changes them.
 */
enum class SearchOrderBy {
    LATEST_PUBLISH
}
