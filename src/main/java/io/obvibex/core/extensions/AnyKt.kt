/*
 * Holds one shared, lenient Json setup and reified helpers that turn a value into a JSON string
 * and back, with clone copying a value by encoding it and then decoding the result. It also runs
 * suspend blocks on the IO dispatcher, returning a Result, and exposes feature flags read from the
 * app config.
 */
package io.obvibex.core.extensions

import com.obvibex.io.onappdata.OnAppData
import io.obvibex.core.base.CoDispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Unknown keys are skipped and default values are always written, so encoded output includes
 * default-valued properties.
 */
val json = Json {
    ignoreUnknownKeys = true
    useAlternativeNames = false
    allowSpecialFloatingPointValues = true
    prettyPrint = true
    isLenient = true
    coerceInputValues = true
    encodeDefaults = true
}

inline fun <reified T> T.toJsonStr(): String {
    return json.encodeToString(json.serializersModule.serializer(), this)
}

inline fun <reified T> String.fromJsonStr(): T? {
    return try {
        // Any decode error is printed and turned into null instead of being thrown.
        json.decodeFromString(json.serializersModule.serializer<T>(), this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Utility function for operations block which should run on the IO dispatcher
 */
suspend fun <T> runWithIo(block: suspend () -> T): Result<T> = runCatching {
    withContext(CoDispatchers.IO) {
        block()
    }
}

val isEnabledInteraction: Boolean
    get() {
        // Comparing with true makes missing config data, or a missing flag, read as false.
        return OnAppData.config.data?.isEnabledInteraction == true
    }

val isEnabledShopping: Boolean
    get() {
        return OnAppData.config.data?.isEnabledShopping == true
    }

val isShowVotePercentage: Boolean
    get() {
        return OnAppData.config.data?.isShowVotePercentage == true
    }

inline fun <reified T> T.clone(): T {
    // A failed decode yields null, so the !! throws here.
    return toJsonStr().fromJsonStr<T?>()!!
}
