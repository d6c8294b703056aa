/*
 * Adds device identity headers to a Ktor request, keeping any already set; a null value sends both
 * as empty strings.
 */
package com.obvibex.io.onappdata.extensions

import com.obvibex.io.onappdata.model.DeviceTimezone

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.appendIfNameAbsent

fun HttpRequestBuilder.appendDeviceInfoHeaders(value: DeviceTimezone? = getDeviceTimezone()) {
    headers.appendIfNameAbsent("Device-Id", value?.deviceId ?: "")
    headers.appendIfNameAbsent("Timezone", value?.timezone ?: "")
}
