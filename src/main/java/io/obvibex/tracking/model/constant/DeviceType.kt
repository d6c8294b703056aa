/*
 * Lists the device kinds; each typeName is the text that DeviceTypeConverter writes to and reads
 * from the database.
 */
package io.obvibex.tracking.model.constant

enum class DeviceType(val typeName: String) {
    PHONE("PHONE"),
    TABLET("TABLET"),
    TV("TV"),
    PC("PC")
}
