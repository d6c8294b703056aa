/*
 * Distinguishes data changes made by the user from those made by background jobs.
 */
package io.obvibex.onlala.domain.models

enum class DataChangeReason {
    USER,
    BACKGROUND_JOB
}
