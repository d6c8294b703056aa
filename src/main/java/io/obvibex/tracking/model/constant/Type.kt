/*
 * Separates event records from view records; typeName is the text EventTypeConverter stores for
 * each.
 */
package io.obvibex.tracking.model.constant

enum class Type(val typeName: String) {
    EVENT("EVENT"),
    VIEW("VIEW")
}
