package com.obvibex.io.onappdata.extensions

import io.ktor.http.ParametersBuilder

/**
 * Appends each value as a query parameter; a null or empty value leaves its parameter out.
 */
fun ParametersBuilder.appendAllParams(params: Map<String, String?>) {
    params.forEach { (name, value) ->
        if (!value.isNullOrEmpty()) append(name, value)
    }
}

@JvmName("appendAllParamsTo")
fun appendAllParams(parameters: ParametersBuilder, params: Map<String, String?>) =
    parameters.appendAllParams(params)
