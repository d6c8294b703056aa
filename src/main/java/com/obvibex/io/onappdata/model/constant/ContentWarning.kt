/*
 * Content warning labels, each carrying a contentWarning string identical to its name. JSON
 * conversion is delegated to ContentWarningSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = ContentWarningSerializer::class)
enum class ContentWarning(val contentWarning: String) {
    TOPIC_CONTENT("TOPIC_CONTENT"),
    VIOLENCE("VIOLENCE"),
    NUDITY("NUDITY"),
    SEXUAL_CONTENT("SEXUAL_CONTENT"),
    DRUG_USE("DRUG_USE"),
    STIMULANTS("STIMULANTS"),
    ADDICTIVE_SUBSTANCES("ADDICTIVE_SUBSTANCES"),
    HORROR("HORROR"),
    COARSE_LANGUAGE("COARSE_LANGUAGE"),
    DANGEROUS_IMITATION_BEHAVIOR("DANGEROUS_IMITATION_BEHAVIOR"),
    /**
     * A regular constant in this enum. Nothing in the enum itself maps other strings onto it.
     */
    UNKNOWN("UNKNOWN");
}
