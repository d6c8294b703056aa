/*
 * Records a linked Saymee number and when it was updated; hasLinked asks OnAuth to validate the
 * number, and newInstance starts with an empty number stamped with the current time.
 */
package io.obvibex.onlala.domain.models.saymee

import io.obvibex.auth.OnAuth
import kotlinx.serialization.Serializable

@Serializable
data class LinkedSaymeeDataHolder(
    val saymeeNumber: String?,
    val updateAt: Long? = null
) {
    val hasLinked: Boolean
        get() = OnAuth.isValidSaymeeNumber(saymeeNumber)

    companion object {
        fun newInstance(): LinkedSaymeeDataHolder =
            LinkedSaymeeDataHolder(
                "",
                System.currentTimeMillis()
            )
    }
}
