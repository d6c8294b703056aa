package com.obvibex.io.onappdata.serializer

import kotlinx.serialization.json.Json

/**
 * The one Json configuration the SDK decodes server data with: unknown keys are skipped, missing
 * or invalid values fall back to the models' defaults, and absent nullable keys decode to null.
 */
object JsonProvider {
    val onTvJson: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }
}
