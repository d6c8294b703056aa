package com.obvibex.io.onappdata.model.ecom

import kotlinx.serialization.Serializable

/**
 * Shipping details for a shipment
 *
 * @property hasMultiplePackages Indicates if the shipment has multiple packages
 * @property numberOfPackage Total number of packages in the shipment
 * @property packageNo The specific package number if multiple packages exist
 * @property trackingInfo Tracking information for the shipment
 */
@Serializable
data class Shipping(
    val id : String = "",
    val hasMultiplePackages: Boolean = false,
    val numberOfPackage: Int = 0,
    val packageNo: Int = 0,
    val trackingInfo: Tracking? = null
)
