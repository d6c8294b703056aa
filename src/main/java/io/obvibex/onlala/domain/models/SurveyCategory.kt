/*
 * Pairs a Category with Int title and background values, its tags, optional paging info and a
 * selection flag.
 */
package io.obvibex.onlala.domain.models

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.Category

data class SurveyCategory(
    val category: Category,
    val titleRes: Int,
    val backgroundDrawable: Int,
    val tags: List<SurveyTag> = emptyList(),
    val pagingInfo: PagingInfo? = null,
    val isSelected: Boolean = false,
)
