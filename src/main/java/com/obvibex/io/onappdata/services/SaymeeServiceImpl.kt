/*
 * Wraps a remote package service's HTTP endpoints: listing packages, registering one for a phone
 * number, and resending and verifying an OTP. Every request goes through CustomHttpClient.call
 * with a URL under the configured base path, and the calls that change state post form data.
 * registerPackage returns a transaction id, which resendOtp and verifyOtp then take with the same
 * phone. Responses without the expected data are turned into thrown errors via response.error().
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.model.saymee.Package
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.network.errors.ONErrorCode
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters

internal class SaymeeServiceImpl(
    private val httpClient: CustomHttpClient
) : SaymeeService {

    private fun getBaseUrl() = "${config.saymeeService}/yeah1"

    // Normalizes to the 9-digit local form and checks it against the known Saymee prefixes
    private fun saymeePhoneNumber(phone: String): String {
        // Strips every "+84" and then one leading zero, so both "+84791234567" and "0791234567"
        // become "791234567".
        val cleanPhone = phone.trim().replace("+84", "").let { if (it.startsWith("0")) it.substring(1) else it }
        // "79" is always accepted; configured prefixes only add to it, and missing config data
        // leaves "79" as the sole prefix.
        val validPrefixes = listOf("79") + (config.data?.listPrefixPhoneNumberOfSaymee ?: emptyList())
        
        // A number must pass all three checks, including being exactly nine characters long;
        // toLongOrNull rejects any input with letters or spaces left inside.
        return if (validPrefixes.any { cleanPhone.startsWith(it) } && 
                   cleanPhone.length == 9 && 
                   cleanPhone.toLongOrNull() != null) {
            cleanPhone
        } else {
            throw ONError(ONErrorCode.UNKNOWN, "Wrong Saymee phone number format")
        }
    }

    override suspend fun packages(): List<Package> {
        // A null body or a null data field both yield an empty list rather than an error.
        return httpClient.call<SaymeePackagesResponse?> {
            url("${getBaseUrl()}/list-package")
            method = HttpMethod.Get
        }?.data ?: emptyList()
    }

    override suspend fun registerPackage(phone: String, code: String): String {
        val response = httpClient.call<SaymeeApiResponse<RegisterPackage>> {
            url("${getBaseUrl()}/register-package")
            method = HttpMethod.Post
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("phone", saymeePhoneNumber(phone))
                        append("packageCode", code)
                    }
                )
            )
        }

        // Without a transaction id the follow-up OTP calls cannot be made, so its absence is
        // thrown as the response's error.
        return response.data?.transactionId ?: throw response.error()
    }

    override suspend fun resendOtp(phone: String, transactionId: String): Boolean {
        val response = httpClient.call<SaymeeApiResponse<ResendOtp>> {
            url("${getBaseUrl()}/re-otp")
            method = HttpMethod.Post
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("phone", saymeePhoneNumber(phone))
                        append("transactionId", transactionId)
                    }
                )
            )
        }

        // The result is the nested data flag inside the payload, not the outer response.
        return response.data?.data ?: throw response.error()
    }

    override suspend fun verifyOtp(phone: String, transactionId: String, otp: String): Boolean {
        val response = httpClient.call<SaymeeApiResponse<String>> {
            url("${getBaseUrl()}/verify-otp")
            method = HttpMethod.Post
            setBody(
                FormDataContent(
                    Parameters.build {
                        append("phone", saymeePhoneNumber(phone))
                        append("transactionId", transactionId)
                        append("otp", otp)
                    }
                )
            )
        }

        // Success is judged only by code 0; the string payload is ignored.
        return if (response.code == 0) true else throw response.error()
    }
}
