package com.obvibex.io.onappdata.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.obvibex.io.onappdata.OnAppData
import io.ktor.client.request.HttpRequestBuilder
import com.obvibex.io.onappdata.graphql.models.GraphQLError

/**
 * True when the active network of the SDK's context has internet capability.
 */
fun isNetworkAvailable(): Boolean {
    val manager = OnAppData.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * A GraphQL error as one line of the joined message; a null message becomes an empty line.
 */
fun queryErrorMessage(error: GraphQLError): CharSequence = error.message ?: ""

/**
 * Appends the extra headers of a GraphQL query, as CustomHttpClient.query does.
 */
fun HttpRequestBuilder.queryResponseHeaders(headers: Map<String, String>? = null) {
    headers?.forEach { (key, value) -> this.headers.append(key, value) }
}
