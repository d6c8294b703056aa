/*
 * Keeps auth tokens, the vid, and cached device, app configuration, timezone and language values
 * in the shared storage service. Model values are stored as JSON strings and read back through
 * each model's fromString. Setting accessToken also derives a vid from the token and passes it to
 * setVid. The vid is loaded from storage once, into a private field.
 */
package com.obvibex.io.onappdata.extensions

import com.obvibex.io.onappdata.model.Device
import com.obvibex.io.onappdata.model.DeviceTimezone
import com.obvibex.io.onappdata.model.configuration.AppConfiguration
import com.obvibex.io.onappdata.services.storage
import com.obvibex.io.onappdata.utilities.jwtToVid

private const val KEY_ACCESS_TOKEN = "access_token"
private const val KEY_REFRESH_TOKEN = "refresh_token"
private const val KEY_DEVICE_CACHE = "device_cache"
private const val KEY_VID = "vid"
private const val KEY_APP_CONFIGURATION = "app_configuration"
private const val KEY_DEVICE_TIMEZONE = "device_timezone"
private const val KEY_DEVICE_LANGUAGE = "device_language"

/**
 * getVid reads only this copy, so setVid is the one way to keep it in step with the stored value.
 */
private var vid: String = storage.getString(KEY_VID) ?: ""

var accessToken: String
    get() {
        return storage.getString(KEY_ACCESS_TOKEN) ?: ""
    }
    set(value) {
        storage.set(KEY_ACCESS_TOKEN, value)
        // An unparsable token yields an empty vid
        val tokenVid = try {
            jwtToVid(value) ?: ""
        } catch (e: Exception) {
            ""
        }
        setVid(tokenVid)
    }

var refreshToken: String
    get() {
        return storage.getString(KEY_REFRESH_TOKEN) ?: ""
    }
    set(value) {
        storage.set(KEY_REFRESH_TOKEN, value)
    }

var cacheDevice: Device?
    get() {
        return storage.getString(KEY_DEVICE_CACHE)?.let { Device.fromString(it) }
    }
    set(value) {
        // Null is written as an empty string rather than deleted, so the getter then hands that
        // empty string to Device.fromString.
        storage.set(KEY_DEVICE_CACHE, value?.toJsonString() ?: "")
    }

fun getVid(): String {
    return vid
}

fun setVid(value: String) {
    storage.set(KEY_VID, value)
    vid = value
}

var cacheAppConfig: AppConfiguration?
    get() {
        return storage.getString(KEY_APP_CONFIGURATION)?.let { AppConfiguration.fromString(it) }
    }
    set(value) {
        storage.set(KEY_APP_CONFIGURATION, value?.toJsonString() ?: "")
    }

fun getDeviceTimezone(): DeviceTimezone? {
    return storage.getString(KEY_DEVICE_TIMEZONE)?.let { DeviceTimezone.fromString(it) }
}

fun setDeviceTimezone(value: DeviceTimezone?) {
    storage.set(KEY_DEVICE_TIMEZONE, value?.toJsonString() ?: "")
}

fun getDeviceLanguageCode(): String? {
    // After setDeviceLanguageCode(null) this returns an empty string, not null.
    return storage.getString(KEY_DEVICE_LANGUAGE)
}

fun setDeviceLanguageCode(value: String?) {
    storage.set(KEY_DEVICE_LANGUAGE, value ?: "")
}

/**
 * The stored vid is left in place.
 */
fun clearAuthenticationToken() {
    storage.deleteObject(KEY_ACCESS_TOKEN)
    storage.deleteObject(KEY_REFRESH_TOKEN)
}
