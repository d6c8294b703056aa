/*
 * Calls the profile backend over HTTP for the profile, its avatar, order addresses, devices, terms
 * acceptance and field verification. Each method builds a URL under the configured profile host
 * plus "/v1", sends the request through CustomHttpClient and unwraps the data field of an
 * ApiResponse. The one piece of state it touches is the shared cacheDevice: updateDevice writes it
 * and getActiveDevice reads it. Missing data becomes null, false or an empty list in most methods,
 * while updateAvatar, updateDevice and requestOTP force it with !! and throw instead.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.cacheDevice
import com.obvibex.io.onappdata.model.Device
import com.obvibex.io.onappdata.model.OTPResponse
import com.obvibex.io.onappdata.model.constant.VerificationType
import com.obvibex.io.onappdata.model.profile.OrderAddress
import com.obvibex.io.onappdata.model.profile.UserProfile
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.response.ApiResponse
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Implementation of ProfileService using Ktor HttpClient
 */
class ProfileServiceImpl(
    private val httpClient: CustomHttpClient
) : ProfileService {

    /**
     * Rebuilt from config.profile on every access, so a changed config value applies to the next
     * request; a profile value X yields X/v1, X/v1/addresses and X/v1/profiles below.
     */
    private val baseUrl: String
        get() = "${config.profile}/v1"

    private val baseAddressUrl: String
        get() = "$baseUrl/addresses"

    private val baseProfileUrl: String
        get() = "$baseUrl/profiles"

    /**
     * Reads the shared cacheDevice without any network call.
     */
    override fun getActiveDevice(): Device? {
        return cacheDevice
    }

    override suspend fun getProfile(): UserProfile? {
        return httpClient.get<ApiResponse<UserProfile>?>("$baseProfileUrl/me") {
            method = HttpMethod.Get
        }?.data
    }

    /**
     * Sends a copy, so the caller's profile keeps its avatarUrl.
     */
    override suspend fun updateProfile(profile: UserProfile): UserProfile? {
        // The avatar is not part of the profile payload
        val body = profile.copy(avatarUrl = null)
        return httpClient.put<ApiResponse<UserProfile>?>(baseProfileUrl) {
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            setBody(body)
        }?.data
    }

    override suspend fun updateAvatar(
        fileName: String,
        fileContent: ByteArray
    ): String {
        // The type depends only on the name's ending, ignoring case: "photo.PNG" gives image/png,
        // while "photo.jpeg" or "a.gif" gives image/jpg.
        val mimeType = if (fileName.lowercase().endsWith("png")) "image/png" else "image/jpg"
        // The returned string is the response data, and !! throws if the server sends none.
        return httpClient.post<ApiResponse<String>>("$baseProfileUrl/avatar") {
            method = HttpMethod.Post
            setBody(
                MultiPartFormDataContent(
                    formData {
                        append("file", fileContent, Headers.build {
                            append(HttpHeaders.ContentType, mimeType)
                            append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                        })
                    }
                )
            )
        }.data!!
    }

    override suspend fun deleteAvatar() {
        httpClient.delete<Unit?>("$baseProfileUrl/avatar") {
            method = HttpMethod.Delete
        }
    }

    override suspend fun getAddresses(): List<OrderAddress>? {
        return httpClient.get<ApiResponse<List<OrderAddress>>?>(baseAddressUrl) {
            method = HttpMethod.Get
        }?.data
    }

    override suspend fun getAddress(id: String): OrderAddress? {
        return httpClient.get<ApiResponse<OrderAddress>?>("$baseAddressUrl/$id") {
            method = HttpMethod.Get
        }?.data
    }

    override suspend fun addAddress(address: OrderAddress): OrderAddress? {
        return httpClient.post<ApiResponse<OrderAddress>>(baseAddressUrl) {
            method = HttpMethod.Post
            setBody(address)
        }.data
    }

    override suspend fun updateAddress(address: OrderAddress): OrderAddress? {
        return httpClient.put<ApiResponse<OrderAddress>?>("$baseAddressUrl/${address.id}") {
            contentType(ContentType.Application.Json)
            method = HttpMethod.Put
            setBody(address)
        }?.data
    }

    /**
     * Each id becomes a repeated query parameter, so {"a", "b"} adds ids=a&ids=b; an empty set
     * adds none. A missing response or data yields false.
     */
    override suspend fun deleteAddresses(ids: Set<String>): Boolean {
        return httpClient.delete<ApiResponse<Boolean>?>(baseAddressUrl) {
            method = HttpMethod.Delete
            url {
                ids.forEach { parameters.append("ids", it) }
            }
        }?.data ?: false
    }

    /**
     * The response is not read. The body is a two-key map holding the device id and the accepted
     * version.
     */
    override suspend fun updateAcceptedTC(deviceId: String, acceptedVersion: String) {
        val body = mapOf("deviceId" to deviceId, "acceptedVersion" to acceptedVersion)
        httpClient.rawRequest("$baseUrl/terms-and-conditions", HttpMethod.Put) {
            setBody(body)
        }
    }

    override suspend fun updateDevice(device: Device): Device {
        // If isSameContent judges the device equal to the cached one, the cached instance is
        // returned and no POST is sent.
        if (device.isSameContent(cacheDevice))
            return cacheDevice!!

        // The device the server returns replaces cacheDevice, so later calls compare against the
        // server's copy rather than the argument.
        return httpClient.post<ApiResponse<Device>>("$baseUrl/device") {
            method = HttpMethod.Post
            setBody(device)
        }.data!!.apply { cacheDevice = this }
    }

    override suspend fun getDevices(): List<Device> {
        return httpClient.get<ApiResponse<List<Device>>?>("$baseUrl/devices") {
            method = HttpMethod.Get
        }?.data ?: emptyList()
    }

    override suspend fun requestOTP(type: VerificationType, value: String): OTPResponse {
        // The field is sent as the enum constant's name. verifyOTP sends the same name with the
        // code, so both calls must use the same VerificationType.
        val body = mapOf("field" to type.name, "value" to value)
        return httpClient.post<ApiResponse<OTPResponse>>("$baseProfileUrl/field-verification") {
            method = HttpMethod.Post
            setBody(body)
        }.data!!
    }

    override suspend fun verifyOTP(type: VerificationType, code: String): Boolean {
        val body = mapOf("field" to type.name, "code" to code)
        // Null data counts as a failed verification and yields false.
        return httpClient.post<ApiResponse<Boolean>>("$baseProfileUrl/confirm-field-verification") {
            method = HttpMethod.Post
            setBody(body)
        }.data ?: false
    }
}
