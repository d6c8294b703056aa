/*
 * Holds upgrade settings decoded through kotlinx.serialization and answers whether a configured
 * version is newer than the running app. Each public check passes one configured version and the
 * current version to a shared comparison that walks dotted segments from left to right. The
 * minimum-version check first picks the iOS or Android field by platform.
 */
package com.obvibex.io.onappdata.configs

import com.obvibex.io.onappdata.getPlatform
import com.obvibex.io.onappdata.model.constant.Platform
import kotlinx.serialization.Serializable

@Serializable
data class Upgrading(
    val forceUpgrade: Boolean? = false,
    val minimumAndroidAppVersion: String? = null,
    val minimumIOSAppVersion: String? = null,
    val latestIOSVersion: String? = null,
    val latestAndroidVersion: String? = null,
    val iOSUpgradeUrl: String? = null,
    val androidUpgradeUrl: String? = null
) {
    /**
     * Any platform other than IOS falls back to the Android minimum.
     */
    private val minimumAppVersion: String?
        get() {
            return when (getPlatform()) {
                Platform.IOS -> minimumIOSAppVersion
                else -> minimumAndroidAppVersion
            }
        }

    private fun compareAppVersion(compareAppVersion: String?, currentAppVersion: String): Boolean {
        // A null target splits into no segments, so it counts as all zeros and can never be
        // greater.
        val newVersionNumbers = compareAppVersion?.split(".") ?: listOf()
        val currentVersionNumbers = currentAppVersion.split(".")

        val maxLength = maxOf(newVersionNumbers.size, currentVersionNumbers.size)

        for (i in 0 until maxLength) {
            // Missing segments count as zero, so "1.2" equals "1.2.0"; a segment counts by its
            // leading digits, and one without any counts as zero.
            val newVersionNumber = if (i < newVersionNumbers.size) newVersionNumbers[i].takeWhile { it.isDigit() }.toIntOrNull() ?: 0 else 0
            val currentVersionNumber = if (i < currentVersionNumbers.size) currentVersionNumbers[i].takeWhile { it.isDigit() }.toIntOrNull() ?: 0 else 0

            // The first differing segment decides; for example, "2.1" against "2.0.5" ties at 2
            // and returns true at the second segment, since 1 > 0.
            if (newVersionNumber > currentVersionNumber) {
                return true
            } else if (newVersionNumber < currentVersionNumber) {
                return false
            }
        }

        // Equal versions report false, so only a strictly greater target returns true.
        return false
    }

    /**
     * Check minimum supported version
     */
    fun isMinimumAppVersionGreater(currentAppVersion: String): Boolean {
        // True means the running app is older than the required minimum for its platform.
        return compareAppVersion(minimumAppVersion, currentAppVersion)
    }

    /**
     * Check latest iOS version
     */
    fun isIOSAppVersionGreater(currentAppVersion: String): Boolean {
        return compareAppVersion(latestIOSVersion, currentAppVersion)
    }

    /**
     * Check latest Android version
     */
    fun isAndroidAppVersionGreater(currentAppVersion: String): Boolean {
        return compareAppVersion(latestAndroidVersion, currentAppVersion)
    }
}
