/*
 * Sets the body and declared body type of a request from an optional string-to-string map, as a
 * block applied to a request builder.
 */
package com.obvibex.io.onappdata.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

private class UnlikeCommentRawRequest (
    private val body : kotlin.collections.Map<String, String>?
) : kotlin.Function1<HttpRequestBuilder, Unit> {
    override operator fun invoke(_rawRequest_: HttpRequestBuilder) {
        this.body.let {
            // When the map is null, NullBody is sent, typed as the map.
            if (it == null) {
                _rawRequest_.body = NullBody
                _rawRequest_.bodyType = typeInfo<kotlin.collections.Map<String, String>>()
            } else if(it is OutgoingContent) {
                _rawRequest_.body = it
                _rawRequest_.bodyType = null
            } else {
                _rawRequest_.body = it
                _rawRequest_.bodyType = typeInfo<kotlin.collections.Map<String, String>>()
            }
        }
    }
}
