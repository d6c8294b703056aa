/*
 * Sets a request's body and its declared body type from an optional list of string-to-string maps,
 * as a block run against a request builder.
 */
package com.obvibex.io.onappdata.services

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

private class BatchUnlikeContentsRawRequest (
    private val body : kotlin.collections.List<kotlin.collections.Map<String, String>>?
) : kotlin.Function1<HttpRequestBuilder, Unit> {
    override operator fun invoke(_rawRequest_: HttpRequestBuilder) {
        this.body.let {
            // A null list still sends NullBody, tagged with the list's type info.
            if (it == null) {
                _rawRequest_.body = NullBody
                _rawRequest_.bodyType = typeInfo<kotlin.collections.List<kotlin.collections.Map<String, String>>>()
            } else if(it is OutgoingContent) {
                _rawRequest_.body = it
                _rawRequest_.bodyType = null
            } else {
                _rawRequest_.body = it
                _rawRequest_.bodyType = typeInfo<kotlin.collections.List<kotlin.collections.Map<String, String>>>()
            }
        }
    }
}
