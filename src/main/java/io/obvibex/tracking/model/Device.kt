/*
 * Describes a device by a required id plus optional attributes such as OS, screen width and height
 * as strings, and a DeviceType.
 */
package io.obvibex.tracking.model

import io.obvibex.tracking.model.constant.DeviceType
import kotlinx.serialization.Serializable

/**
 * Input may omit any field but id and it decodes as null.
 */
@Serializable
data class Device(
    val id: String,
    val name: String? = null,
    val timezone: String? = null,
    val language: String? = null,
    val os: String? = null,
    val osVersion: String? = null,
    val type: DeviceType? = null,
    val width: String? = null,
    val height: String? = null,
    val manufacturer: String? = null,
    val model: String? = null
)
