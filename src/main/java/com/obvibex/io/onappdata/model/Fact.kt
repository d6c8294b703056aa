/*
 * Serializable record for one fact, pairing its id and model id with a detail payload, two
 * timestamps and two type classifications that are read and written through custom serializers.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactModelTypeSerializer
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.model.constant.FactTypeSerializer
import kotlinx.serialization.Serializable

/**
 * When input omits them, the timestamps decode as 0 and both types as UNKNOWN; the interface-typed
 * detail is serialized polymorphically.
 */
@Serializable
data class Fact(
    val id: String,
    val modelId: String,
    val modelDetail: FactDetail,
    val expiredAt: Long = 0,
    val lastModified: Long = 0,
    @Serializable(with = FactModelTypeSerializer::class)
    val modelType: FactModelType = FactModelType.UNKNOWN,
    @Serializable(with = FactTypeSerializer::class)
    val factType: FactType = FactType.UNKNOWN
)
