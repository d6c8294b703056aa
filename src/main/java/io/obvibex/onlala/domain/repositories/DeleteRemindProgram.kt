/*
 * Removes the REMIND fact for a single program id and returns the repository's delete result.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType

suspend fun FactRepository.deleteRemindProgram(programId: String): Boolean {
    return deleteFact(listOf(programId), FactType.REMIND, FactModelType.PROGRAM)
}
