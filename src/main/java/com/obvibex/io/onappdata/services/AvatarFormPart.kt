/*
 * Supplies a multipart form block that adds a single file part, keyed "image", carrying the given
 * bytes together with content type and disposition headers.
 */
package com.obvibex.io.onappdata.services

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

internal class AvatarFormPart(
    private val fileContent: ByteArray,
    private val contentType: String,
    private val fileName: String
) : (FormBuilder) -> Unit {

    override fun invoke(formData: FormBuilder) {
        formData.append(
            key = "image",
            value = fileContent,
            headers = Headers.build {
                append(HttpHeaders.ContentType, contentType)
                // The disposition value holds only the filename parameter, using fileName exactly
                // as given.
                append(HttpHeaders.ContentDisposition, "filename=$fileName")
            }
        )
    }
}
