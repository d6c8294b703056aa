/*
 * Builds the GraphQL query that loads the menu tree for a platform.
 */
package com.obvibex.io.onappdata.graphql.queries

/**
 * Declared with a getter, so the string is rebuilt on each read rather than stored once.
 */
val menuQuery: String get() {
    // This field list is spliced into every level, so editing it changes all three levels at once.
    val field = """
        id
        name
        iconUrl
        backgroundUrl
        menuType
        actionType
        orderPosition
        parentId
        attributes
        tags {
            id
            name
            type
        }
        referralId
        """

    // Menus are requested three levels deep, each level with the same fields
    return """
            query getMenus(${"$"}platform: Platform) {
                getMenus(platform: ${"$"}platform) {
                    $field
                    subMenus {
                        $field
                        subMenus {
                            $field
                        }
                    }
                }
            }
        """.trimIndent()
}
