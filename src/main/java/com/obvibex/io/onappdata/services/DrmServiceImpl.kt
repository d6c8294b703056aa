/*
 * Fetches a DRM license by posting the content id and app name to the configured DRM token
 * endpoint. It only does so when the account service reports a sign-in state other than NONE, and
 * it returns the data field of the API response.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.model.DrmLicense
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.errors.UnauthorizedError
import com.obvibex.io.onappdata.response.ApiResponse
import io.ktor.client.request.setBody

class DrmServiceImpl(
    private val httpClient: CustomHttpClient,
    private val aaService: AAService
) : DrmService {
    override suspend fun getDrmLicense(contentId: String, appName: String): DrmLicense? {
        // This check runs before any request, so a signed-out caller gets UnauthorizedError
        // without a network round trip.
        if (aaService.signInState() == SignInState.NONE) throw UnauthorizedError()
        return httpClient.post<ApiResponse<DrmLicense>>("${config.drm}/v1/token") {
            setBody(mapOf("content_id" to contentId, "app_name" to appName))
        }.data
    }
}
