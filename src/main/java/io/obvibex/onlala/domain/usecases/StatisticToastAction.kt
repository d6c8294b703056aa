/*
 * Pairs each toast action with the string resource used as its button title.
 */
package io.obvibex.onlala.domain.usecases

import io.obvibex.onlala.R

enum class StatisticToastAction(val titleId: Int) {
    MANAGE(R.string.general_manage),
    SEE(R.string.open_collection)
}
