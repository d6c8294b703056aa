/*
 * Declares one suspending call that fetches a DRM license for a content id and app name.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.DrmLicense
import com.obvibex.io.onappdata.network.errors.ONError

interface DrmService {
    @Throws(ONError::class)
    suspend fun getDrmLicense(contentId: String, appName: String): DrmLicense?
}
