/*
 * Package is a serializable data class for one package's pricing, text and display fields. Its
 * promotions property is recomputed on every read by decoding the raw promotionAdditional JSON
 * string with JsonProvider.onTvJson; nothing is cached.
 */
package com.obvibex.io.onappdata.model.saymee

import com.obvibex.io.onappdata.serializer.JsonProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

/**
 * By default, id, size, price and promotionAdditional have no defaults, so the decoder requires
 * them; the last one is read from the key promotionAddtional.
 */
@Serializable
data class Package(
    val id: Int,
    val title: String = "",
    val size: String?,
    val code: String = "",
    val description: String? = null,
    val call: String? = null,
    val callEn: String? = null,
    val data: String = "",
    val dataEn: String? = null,
    val type: Int? = null,
    val efficiency: Int? = null,
    @Serializable(with = DateTimeTypeSerializer::class)
    val efficiencyType: DateTimeType = DateTimeType.DAY,
    val price: Long,
    val titleEn: String? = null,
    val needConfirm: Int? = null,
    val banner: String? = null,
    val backgroundColor: String? = null,
    val contentColor: String? = null,
    val backgroundWeb: String? = null,
    @SerialName("promotionAddtional")
    val promotionAdditional: String?,
    val guide: String? = null
) {
    // Parses the promotion JSON; an empty list when it is missing or malformed.
    val promotions: List<Promotion>
        get() {
            // Both branches yield null on failure, so the trailing elvis maps a missing string, a
            // decode error or a literal JSON null to emptyList.
            return try {
                if (promotionAdditional == null) {
                    null
                } else JsonProvider.onTvJson.decodeFromString<List<Promotion>?>(promotionAdditional)
            } catch (ex: Exception) {
                // Catching Exception also swallows kotlinx serialization's SerializationException
                // and IllegalArgumentException for malformed input.
                null
            } ?: emptyList()
        }
}
