/*
 * Three area kinds, CITY, DISTRICT and WARD, declared in that order.
 */
package io.obvibex.onlala.domain.models.ecommerce

enum class AreaType {
    CITY, DISTRICT, WARD
}
