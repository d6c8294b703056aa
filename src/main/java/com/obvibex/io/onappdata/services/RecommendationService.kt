/*
 * Declares recommendation scoring by content id and action, retrieval of not-interest short ids,
 * and cold-start tag seeding.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.constant.ScoringAction

interface RecommendationService {
    fun addScore(contentId: String, action: ScoringAction)
    fun removeScore(contentId: String, action: ScoringAction)
    fun getNotInterestShortIds(): List<String>
    fun setColdStartTags(tags: List<Tag>)
}
