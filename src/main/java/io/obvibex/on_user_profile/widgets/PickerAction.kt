/*
 * The actions the picker sheet can offer; declaration order fixes the order of `values()`.
 */
package io.obvibex.on_user_profile.widgets

enum class PickerAction {
    VIEW_PHOTO,
    CAPTURE,
    GALLERY,
    DELETE
}
