/*
 * Fetches a DRM license for a content id inside runWithIo, so callers get either a license or an
 * exception.
 */
package io.obvibex.onlala.domain.repositories

import android.content.res.Resources

import com.obvibex.io.onappdata.model.DrmLicense
import com.obvibex.io.onappdata.services.DrmService

import io.obvibex.core.extensions.runWithIo

import javax.inject.Inject

class DrmRepository @Inject constructor(private val drmService: DrmService) {

    suspend fun getDrmLicense(contentId: String) =
        runWithIo<DrmLicense> {
            // A null reply becomes Resources.NotFoundException, which keeps the returned
            // DrmLicense non-null.
            drmService.getDrmLicense(contentId, "OnLala") ?: throw Resources.NotFoundException()
        }
}
