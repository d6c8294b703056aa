/*
 * Derives the version name and the flavor and build-type flags from BuildConfig values.
 */
package io.obvibex.onlala

// Version name without any "-suffix" part.
fun getAppVersionName(): String {
    // For example, "2.1.0-rc" yields "2.1.0", and a name without a dash is returned unchanged.
    return BuildConfig.VERSION_NAME.split("-").getOrNull(0) ?: ""
}

val isProduction: Boolean
    get() = BuildConfig.FLAVOR.lowercase() == "production"

val isDebug: Boolean
    get() = BuildConfig.BUILD_TYPE.lowercase() == "debug"
