/*
 * Background styles. The enum has no @Serializable annotation, so BackgroundTypeSerializer has to
 * be applied where it is used.
 */
package com.obvibex.io.onappdata.model.constant

enum class BackgroundType {
    BACKGROUND_IMAGE,
    BACKGROUND_GRADIENT_COLORS,
    NONE
}
