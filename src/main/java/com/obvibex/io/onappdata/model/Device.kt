/*
 * Holds a device record in which only id is required, and turns it into JSON text and back with
 * the default kotlinx Json instance. The type field goes through DeviceTypeSerializer.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.extensions.JsonEncode
import com.obvibex.io.onappdata.model.constant.DeviceType
import com.obvibex.io.onappdata.model.constant.DeviceTypeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class Device(
    val id: String,
    val vid: String? = null,
    val name: String? = null,
    val model: String? = null,
    val resolution: String? = null,
    val timezone: String? = null,
    val language: String? = null,
    val token: String? = null,
    val status: Boolean? = null,
    val os: String? = null,
    val osVersion: String? = null,
    @Serializable(with = DeviceTypeSerializer::class)
    val type: DeviceType? = null,
    val acceptedTermsAndConditionsVersion: String? = null,
    val acceptedTermsAndConditionsAt: Long? = null,
    val createdBy: String? = null,
    val updatedBy: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
   ) : JsonEncode {

    /**
     * Returns false for a null other. Otherwise it checks identity and descriptive fields only,
     * leaving out status, terms acceptance and the created/updated fields, so two records that
     * differ only in timestamps count as the same.
     */
    fun isSameContent(other: Device?): Boolean {
        return other != null
                && id == other.id
                && vid == other.vid
                && name == other.name
                && model == other.model
                && resolution == other.resolution
                && timezone == other.timezone
                && language == other.language
                && token == other.token
                && os == other.os
                && osVersion == other.osVersion
                && type == other.type
    }

    companion object {
        /**
         * The default Json throws on keys the class lacks, and on input without id, since id has
         * no default.
         */
        fun fromString(json: String): Device {
            return Json.decodeFromString<Device>(json)
        }
    }

    override fun toJsonString(): String {
        // The default Json omits properties still equal to their defaults, so null fields do not
        // appear in the output.
        return Json.encodeToString<Device>(this)
    }
}
