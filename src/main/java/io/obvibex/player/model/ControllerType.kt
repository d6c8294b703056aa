/*
 * Maps integer controller modes to enum constants.
 */
package io.obvibex.player.model

enum class ControllerType(private val value: Int) {
    NONE(0),
    STANDARD(1),
    FULL(2);

    companion object {
        fun fromValue(value: Int): ControllerType {
            for (type in values()) {
                if (type.value == value) return type
            }
            // Unknown values fall back to STANDARD rather than throwing, so fromValue(7) returns
            // STANDARD.
            return STANDARD
        }
    }
}
