/*
 * Wraps a Tag with a selection flag, unselected by default.
 */
package io.obvibex.onlala.domain.models

import com.obvibex.io.onappdata.model.Tag

data class SurveyTag(
    val tag: Tag,
    val isSelected: Boolean = false
)
