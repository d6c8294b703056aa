/*
 * Describes a statistics toast by string and drawable resource ids, with an optional action and
 * collection.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.usergraph.UserCollection

data class StatisticToastMessage(
    val stringId: Int,
    val drawableId: Int,
    val action: StatisticToastAction? = null,
    val collection: UserCollection? = null
)
