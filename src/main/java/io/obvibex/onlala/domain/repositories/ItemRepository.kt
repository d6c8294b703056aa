/*
 * Wraps each HomeService call in runWithIo so that callers reach the home service through one
 * injected repository. Most methods pass their arguments straight through and supply a default
 * page size of 10. Only two change anything: getShortsByHashtagName edits its input, and
 * getShortsByProfileIds reshapes the response. The only state is the injected homeService, so the
 * methods can be called in any order.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.request.ProfileContentRequest
import com.obvibex.io.onappdata.services.HomeService

import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.runWithIo

import javax.inject.Inject

class ItemRepository @Inject constructor(
    private val homeService: HomeService
) {

    /**
     * Forwards layoutId as the service's id, along with every paging and exclusion argument. When
     * the caller omits them, excludeItems is an empty list and menuId is null.
     */
    suspend fun getItems(
        layoutId: String,
        pageSize: Int = 10,
        pageContext: String? = null,
        excludeItems: List<String> = emptyList(),
        menuId: String? = null
    ) = runWithIo {
        homeService.getItemsOfLayout(
            id = layoutId,
            excludeItems = excludeItems,
            pageSize = pageSize,
            pageContext = pageContext,
            menuId = menuId
        )
    }

    suspend fun getShorts(
        pageSize: Int = 10,
        pageContext: String? = null
    ) = runWithIo {
        homeService.getShorts(
            pageSize = pageSize,
            pageContext = pageContext,
        )
    }

    /**
     * Like getDetailVod, getDetailEvent and getDetailProfile, this is a one-call lookup by id that
     * returns the service result without any change.
     */
    suspend fun getDetailShort(id: String) = runWithIo {
        homeService.getDetailShort(id)
    }

    suspend fun getShortsByProfileId(
        profileId: String,
        pageSize: Int = 10,
        pageContext: String? = null,
    ) = runWithIo {
        homeService.getShortsByProfileId(
            profileId = profileId,
            pageSize = pageSize,
            pageContext = pageContext,
        )
    }

    suspend fun getShortsByProfileIds(
        profileIds: List<String>,
        pageContext: String? = null,
    ) = runWithIo {
        // Builds a profile-content request restricted to FormatContent.SHORT and sends no page
        // size. It then converts the response into the same ItemResult shape as the paged methods.
        // The items come only from the first contents group, so any later groups are dropped. A
        // blank pageContext such as "" is still copied into PagingInfo, but hasNextPage becomes
        // false.
        homeService.getProfileContent(
            request = ProfileContentRequest(
                formatContents = listOf(FormatContent.SHORT),
                profileIds = profileIds,
                pageContext = pageContext
            )
        ).let { response ->
            // A missing response still yields an empty result without more pages
            ItemResult(
                pagingInfo = PagingInfo(
                    pageContext = response?.pageContext,
                    hasNextPage = response?.pageContext.isNotNullOrBlank()
                ),
                data = response?.contents?.firstOrNull()?.items.orEmpty()
            )
        }
    }

    suspend fun getShortsByHashtagId(
        hashtagId: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ) = runWithIo {
        homeService.getShortsByHashtagId(
            hashtagId = hashtagId,
            pageSize = pageSize,
            pageContext = pageContext,
        )
    }

    suspend fun getShortsByHashtagName(
        hashtagName: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ) = runWithIo {
        homeService.getShortsByHashtagName(
            hashtagName = hashtagName.replace("#",""),
            pageSize = pageSize,
            pageContext = pageContext,
        )
    }

    suspend fun getDetailVod(id: String) = runWithIo {
        homeService.getDetailVod(id)
    }

    suspend fun getDetailEvent(id: String) = runWithIo {
        homeService.getDetailEvent(id)
    }

    suspend fun getRelatedContent(
        tagIds: List<String>,
        excludedIds: Set<String>,
        hasAnyTags: Boolean = false,
        pageSize: Int = 10,
        pageContext: String?,
        formatContents: List<FormatContent>
    ) = runWithIo {
        // Uses named arguments, so the service receives each value by name even though the
        // parameter order here differs from the call.
        homeService.getRelatedContent(
            tagIds = tagIds,
            hasAnyTags = hasAnyTags,
            pageSize = pageSize,
            pageContext = pageContext,
            formatContents = formatContents,
            excludedIds = excludedIds
        )
    }

    suspend fun getEpisodeOfVod(vodId: String, totalEpisode: Int) = runWithIo {
        // Uses totalEpisode as the page size and sends no pageContext, so one request asks for all
        // episodes at once.
        homeService.getEpisodeOfVod(
            vodId = vodId,
            pageSize = totalEpisode
        )
    }

    suspend fun getVodByPerson(
        personId: String,
        pageSize: Int = 10,
        pageContext: String?
    ) = runWithIo {
        homeService.getVodsByPerson(
            personId = personId,
            pageSize = pageSize,
            pageContext = pageContext
        )
    }

    suspend fun getDetailProfile(id: String) = runWithIo {
        homeService.getDetailProfile(id)
    }
    /**
     * Forwards the caller's request unchanged and returns the raw service response. Unlike
     * getShortsByProfileIds, it does not convert the response into an ItemResult.
     */
    suspend fun getContent(
        request: ProfileContentRequest
    ) = runWithIo {
        homeService.getProfileContent(request)
    }

    suspend fun getAppItemOfLayout(
        id: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ) = runWithIo {
        // Shares getItems' paging defaults but has no exclusion or menu arguments.
        homeService.getAppItemsOfLayout(
            id = id,
            pageSize = pageSize,
            pageContext = pageContext,
        )
    }
}
