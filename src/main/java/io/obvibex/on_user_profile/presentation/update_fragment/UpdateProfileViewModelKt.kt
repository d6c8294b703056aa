/*
 * Nested Triple of an optional string, an optional Uri and three optional ints.
 */
package io.obvibex.on_user_profile.presentation.update_fragment

import android.net.Uri

internal typealias ProfileUpdateData = Triple<
            String?,
            Uri?,
            Triple<
                Int?,
                Int?,
                Int?
            >
        >
