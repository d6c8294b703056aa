/*
 * Time granularities, encoded as 1-based integers by DateTimeTypeSerializer.
 */
package com.obvibex.io.onappdata.model.saymee

import kotlinx.serialization.Serializable

@Serializable(with = DateTimeTypeSerializer::class)
enum class DateTimeType {
    HOUR,
    DAY,
    MONTH
}
