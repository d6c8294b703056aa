/*
 * Lets callers supply how a URL is opened from a given context.
 */
package io.obvibex.auth.presentation

import android.content.Context

interface OpenBrowserHandler {
	fun openBrowser(
		originContext: Context,
		url: String
	)
}
