/*
 * Names the client platforms, with no custom serializer attached.
 */
package com.obvibex.io.onappdata.model.constant

enum class Platform {
    ANDROID,
    IOS,
    SMART_TV
}
