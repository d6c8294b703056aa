/*
 * PGW statuses, each holding a status string equal to its own name, plus a lookup from that
 * string.
 */
package com.obvibex.io.onappdata.model.ecom.constant

import kotlinx.serialization.Serializable

@Serializable(PGWStatusSerializer::class)
enum class PGWStatus(val status: String) {
    INITIAL("INITIAL"),
    PENDING("PENDING"),
    FAILURE("FAILURE"),
    CANCELLED("CANCELLED"),
    SUCCESS("SUCCESS"),
    PARTIALSUCCESS("PARTIALSUCCESS"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Exact, case-sensitive match on status; returns null for a null name or no match, whereas
         * the serializer returns UNKNOWN.
         */
        fun valueOfName(name: String?): PGWStatus? {
            name?.let {
                values().forEach {
                    if (it.status == name) {
                        return it
                    }
                }
            }

            return null
        }
    }
}
