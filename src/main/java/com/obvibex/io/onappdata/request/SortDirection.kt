package com.obvibex.io.onappdata.request

/**
 * Declaration order sets the ordinals: DESC is 0 and ASC is 1. value is the text a query
 * parameter carries.
 */
enum class SortDirection(val value: String) {
    DESC("desc"), ASC("asc")
}
