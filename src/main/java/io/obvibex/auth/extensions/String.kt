package io.obvibex.auth.extensions

/**
 * Normalizes to a leading 0: "+84912345678" and "912345678" both become "0912345678", while
 * "0912345678" is kept as is.
 */
fun String.formatPhoneNumber() =
    Pair("+84", "0").let {
        when {
            this.startsWith(it.first) -> this.replaceFirst(it.first, it.second)
            this.startsWith(it.second) -> this
            else -> "${it.second}$this"
        }
    }
