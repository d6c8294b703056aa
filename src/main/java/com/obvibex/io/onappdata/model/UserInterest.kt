package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

// ========== Interest 모델 ==========

/**
 * 관심사 정보 상세
 */
@Serializable
data class UserInterest(
    val userId: String,
    val blocks: List<BlockInterest> = emptyList(),
    val contentTags: List<Interest> = emptyList()
) : FactDetail
