/*
 * Declares suspending calls to read, search, post and delete facts, each able to throw ONError.
 * Facts are addressed by model ids plus optional fact and model types.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.FactResult
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.request.PostFactRequest

interface FactService {

    @Throws(ONError::class)
    suspend fun getFact(modelIds: List<String>, factType: FactType?, modelType: FactModelType?): List<Fact>

    /**
     * Keyword, fact type, model type, page size and page context are all nullable, so each filter
     * may be left unset; pageContext is passed as a string, not as a page index.
     */
    @Throws(ONError::class)
    suspend fun searchFacts(keyword: String?, modelIds: List<String>, factType: FactType?, modelType: FactModelType?, pageSize: Int?, pageContext: String?): FactResult

    /**
     * Same search as above, but it takes a list of fact types instead of one nullable type.
     */
    @Throws(ONError::class)
    suspend fun searchFacts(keyword: String?, modelIds: List<String>, factTypes: List<FactType>, modelType: FactModelType?, pageSize: Int?, pageContext: String?): FactResult

    @Throws(ONError::class)
    suspend fun postFact(modelId: String, factType: FactType?, modelType: FactModelType?, modelDetail: FactDetail): Fact

    @Throws(ONError::class)
    suspend fun deleteFact(modelIds: List<String>, factType: FactType?, modelType: FactModelType?): Boolean

    /**
     * Batch form of postFact that takes prebuilt requests and returns a list of created facts.
     */
    @Throws(ONError::class)
    suspend fun postFacts(facts: List<PostFactRequest>): List<Fact>
}
