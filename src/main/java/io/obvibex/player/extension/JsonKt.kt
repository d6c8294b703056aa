package io.obvibex.player.extension

import kotlinx.serialization.json.Json

/**
 * Decodes the DRM licence and fingerprint responses. Servers may add keys, so unknown ones are
 * skipped, and a null sent for a field with a default falls back to that default.
 */
internal val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}
