package com.obvibex.io.onappdata.request

/**
 * Declaration order sets the ordinals: DESC is 0 and ASC is 1.
 */
enum class SortDirection {
    DESC, ASC
}
