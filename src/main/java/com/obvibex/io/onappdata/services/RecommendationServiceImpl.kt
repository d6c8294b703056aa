/*
 * Keeps lists of user actions per content id for short and VOD listings, turns them into
 * click-stream ratings, and persists not-interested ids, cold-start tags and user interest data
 * through storage. Content ids must be registered with addShortContents or addVodContents before
 * addScore can attach actions to them, since scoring only updates lists already present in the
 * maps. setUp copies remote config in; until it enables the recommender, both rating methods
 * return null. Login and logout hooks post cold-start tags as facts, refresh interest facts and
 * reset the cached data that interestedParams reads.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.configs.ContentScoringConfig
import com.obvibex.io.onappdata.configs.RemoteConfig
import com.obvibex.io.onappdata.extensions.accessToken
import com.obvibex.io.onappdata.extensions.getVid
import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.UserInterest
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.model.constant.ScoringAction
import com.obvibex.io.onappdata.request.ClickStream
import com.obvibex.io.onappdata.request.PostFactRequest
import com.obvibex.io.onappdata.serializer.JsonProvider
import com.obvibex.io.onappdata.utilities.getNextDayAt
import com.obvibex.io.onappdata.utilities.getNowInMills
import com.obvibex.io.onappdata.utilities.toJsonElement
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * name: Service Recommendation Impl
 * description: scoring content and store logged in data
 **/
internal class RecommendationServiceImpl(private val factService: FactService) :
    RecommendationService {

    companion object {
        private const val KEY_COLD_START_TAGS = "key_cold_start_tags"
        private const val KEY_NOT_INTERESTED_CONTENT_IDS = "key_not_interested_content_ids"
        private const val KEY_USER_INTEREST_DATA = "key_user_interest_data"
        private const val NON_USER_EXPIRED_AT: Long = 0
        private const val MAX_NOT_INTERESTED_ITEMS = 200
        const val MAX_ITEMS = 100
    }

    /**
     * Read lazily from storage on first access; a failed decode leaves the field null, so the next
     * read tries storage again. The setter writes through to storage, storing null as an empty
     * string.
     */
    private var userInterestData: RecommendCachedData<UserInterest>? = null
        get() {
            if (field == null) {
                val json = storage.getString(KEY_USER_INTEREST_DATA)
                field = json?.let {
                    try {
                        JsonProvider.onTvJson.decodeFromString<RecommendCachedData<UserInterest>?>(it)
                    } catch (ignore: Exception) {
                        null
                    }
                }
            }
            return field
        }
        set(value) {
            field = value
            val json = value?.let { JsonProvider.onTvJson.encodeToString(it) } ?: ""
            storage.set(KEY_USER_INTEREST_DATA, json)
        }

    /**
     * Unlike the other cached values, a failed decode caches an empty list, so storage is not read
     * again. The setter stores null as an encoded empty list.
     */
    private var coldStartTagsData: List<Tag>? = null
        get() {
            if (field == null) {
                val json = storage.getString(KEY_COLD_START_TAGS)
                field = json?.let {
                    try {
                        JsonProvider.onTvJson.decodeFromString<List<Tag>?>(it)
                    } catch (ignore: Exception) {
                        emptyList()
                    }
                }
            }
            return field
        }
        set(value) {
            field = value
            storage.set(
                KEY_COLD_START_TAGS,
                JsonProvider.onTvJson.encodeToString<List<Tag>>(value ?: emptyList())
            )
        }

    /**
     * Loaded and saved like userInterestData, under its own storage key.
     */
    private var notInterestedData: RecommendCachedData<List<String>>? = null
        get() {
            if (field == null) {
                val json = storage.getString(KEY_NOT_INTERESTED_CONTENT_IDS)
                field = json?.let {
                    try {
                        JsonProvider.onTvJson.decodeFromString<RecommendCachedData<List<String>>?>(it)
                    } catch (ignore: Exception) {
                        null
                    }
                }
            }
            return field
        }
        set(value) {
            field = value
            val json = value?.let { JsonProvider.onTvJson.encodeToString(it) } ?: ""
            storage.set(KEY_NOT_INTERESTED_CONTENT_IDS, json)
        }

    /**
     * Both the access token and the vid must be non-blank to count as logged in.
     */
    private val userLoggedIn: Boolean get() = accessToken.isNotBlank() && getVid().isNotBlank()
    /**
     * Insertion order matters: toClickStreamRating keeps only the last maxNumberItemsLs entries,
     * and addContents moves re-added ids to the end.
     */
    private val scoringOfShort = LinkedHashMap<String, MutableList<ScoringAction>>()
    /**
     * Keyed by "menuId_layoutId", one ordered action map per VOD layout.
     */
    private val scoringOfVod = mutableMapOf<String, LinkedHashMap<String, MutableList<ScoringAction>>>()
    private var config = ContentScoringConfig()
    /**
     * Holds 100 until setUp replaces it from remote config.
     */
    private var maxNumberItemsLs = 100
    private var enableRecSys = false

    override fun getNotInterestShortIds(): List<String> =
        notInterestedData?.getCachedData() ?: emptyList()

    override fun setColdStartTags(tags: List<Tag>) {
        coldStartTagsData = tags
    }

    /**
     * Each action is recorded at most once per list. An id shown in several VOD layouts and in
     * shorts gets the action in every list. Ids never registered get no action, though
     * NOT_INTEREST is still persisted below.
     */
    override fun addScore(contentId: String, action: ScoringAction) {
        scoringGroup(contentId).forEach { scoringList ->
            if (scoringList.contains(action).not()) {
                scoringList.add(action)
            }
        }
        if (action == ScoringAction.NOT_INTEREST) {
            // The new id goes first and distinct keeps the first occurrence, so re-marking an id
            // moves it to the front; for example, stored [a, b] plus b gives [b, a]. Beyond 200
            // ids, the oldest are dropped.
            val newIds =
                listOf(contentId).plus(getNotInterestShortIds()).distinct().take(MAX_NOT_INTERESTED_ITEMS)
            // An unexpired cache keeps its expiry and only swaps in the ids; otherwise a new entry
            // is made, expiring at NON_USER_EXPIRED_AT for guests or at getNextDayAt for logged-in
            // users.
            notInterestedData = notInterestedData?.run {
                if (isNotExpired()) this else null
            }?.copy(data = newIds) ?: RecommendCachedData(
                expiredAt = if (userLoggedIn.not()) NON_USER_EXPIRED_AT else getNextDayAt(),
                data = newIds
            )
        }
    }

    override fun removeScore(contentId: String, action: ScoringAction) {
        // Removes the action from every list holding this content id.
        scoringGroup(contentId).forEach { it.remove(action) }
    }

    internal fun setUp(remoteConfig: RemoteConfig) {
        // Absent remote values fall back to a default scoring config, MAX_ITEMS and a disabled
        // recommender.
        config = remoteConfig.data?.contentScoring ?: ContentScoringConfig()
        maxNumberItemsLs = remoteConfig.data?.configuration?.aiRecommendation?.maxNumberItemsLs
            ?: MAX_ITEMS
        enableRecSys = remoteConfig.data?.configuration?.aiRecommendation?.enable ?: false
    }

    internal suspend fun interestedParams(): Map<String, JsonElement>{
        val tagIds:  List<String>? = when {
            // Guests send their cold-start tags; logged-in users send tags from cached interest
            // data, fetching facts when no cached data is returned.
            userLoggedIn.not() -> coldStartTagsData?.map { it.id }
            else -> {
                val interestData = userInterestData?.getCachedData() ?: userInterestFromFact()
                interestData?.contentTags?.map { it.id }
            }
        }?.let { it.distinct().takeIf { it.isNotEmpty() } }
        return tagIds?.let {
            mapOf("interestedTagIds" to it.toJsonElement())
        } ?: emptyMap()
    }

    internal suspend fun onUserLogin() {
        // Gives existing not-interested ids a next-day expiry now that the user is logged in.
        notInterestedData = notInterestedData?.copy(expiredAt = getNextDayAt())
        // The tags are cleared before posting, so they are posted once per login.
        coldStartTagsData?.takeIf { it.isNotEmpty() }?.let {
            coldStartTagsData = emptyList()
            postColdStartTags(it)
        }
        userInterestFromFact()
    }

    internal fun onUserLogout() {
        coldStartTagsData = emptyList()
        notInterestedData = null
        // A non-null value with null data, expiring now, keeps the getter from reloading the
        // previous user's stored interests.
        userInterestData = RecommendCachedData(expiredAt = getNowInMills(), data = null)
    }

    internal fun addShortContents(contentIds: List<String>, refresh: Boolean) {
        // A refresh drops all short actions before registering the new ids.
        if (refresh) {
            scoringOfShort.clear()
        }
        addContents(scoringOfShort, contentIds)
    }

    internal fun addVodContents(contentIds: List<String>, menuId: String, layoutId: String, refresh: Boolean) {
        val key = "${menuId}_$layoutId"
        val scoringList = scoringOfVod[key]
        // Without refresh, existing actions are kept and the new ids appended; with refresh or a
        // new key, the layout starts from an empty map.
        if (scoringList != null && refresh.not()) {
            addContents(scoringList, contentIds)
            scoringOfVod[key] = scoringList
        } else {
            val newScoringList = LinkedHashMap<String, MutableList<ScoringAction>>()
            addContents(newScoringList, contentIds)
            scoringOfVod[key] = newScoringList
        }
    }

    internal fun shortClickStreamRating(): ClickStream? {
        val rating = toClickStreamRating(scoringOfShort, config.short)
        val excludeIds = getNotInterestShortIds()
        // Persisted exclusions are merged only into a non-null rating, so exclusions alone never
        // produce a click stream.
        if (rating != null && excludeIds.isNotEmpty()) {
            return rating.copy(
                excludeItems = rating.excludeItems
                    .plus(excludeIds)
                    .distinct()
            )
        }
        return rating
    }

    internal fun vodClickStreamRating(menuId: String, layoutId: String): ClickStream? {
        val key = "${menuId}_$layoutId"
        val scoringList = scoringOfVod[key]
        return scoringList?.let { toClickStreamRating(it, config.vod) }
    }

    private fun scoringGroup(contentId: String): List<MutableList<ScoringAction>> {
        // Gathers this id's action lists from every VOD layout plus the short map, so callers
        // update all of them together.
        return scoringOfVod.values.mapNotNull {
            it[contentId]
        }.plus(listOfNotNull(scoringOfShort[contentId]))
    }

    // A negative score wins over the rest; otherwise the scores add up.
    private fun score(actions: List<ScoringAction>, config: Map<ScoringAction, Float>): Float {

        // Actions missing from the config count as 0. Example with A=2, B=-1, C=0.5: [A, B] gives
        // -1 and [A, C] gives 2.5.
        val scores = actions.map { config[it] ?: 0.toFloat() }
        if (scores.isEmpty()) return 0.toFloat()
        // After sorting, the first score is the minimum.
        val sortedScores = scores.sorted()
        val min = sortedScores.first()
        return if (min < 0) min else sortedScores.sum()
    }

    private fun toClickStreamRating(
        scoringMap: LinkedHashMap<String, MutableList<ScoringAction>>,
        config: Map<ScoringAction, Float>
    ): ClickStream? {
        val eId = getVid()
        // Ratings are produced only when the user is logged in and setUp has enabled the
        // recommender.
        if (userLoggedIn && enableRecSys) {
            val scores = scoringMap.map { it.key to score(it.value, config) }
            // When every score is zero, the method returns null.
            if (scores.any { it.second != 0.toFloat() }) {
                // Keeps the most recently registered entries; with 150 entries and a limit of 100,
                // the first 50 are dropped.
                val scoresLs = scores.takeLast(maxNumberItemsLs)
                val ids = scoresLs.map { it.first }
                val rates = scoresLs.map { it.second }
                // Exclusions come from the whole map, including entries cut off by takeLast.
                val excludeIds =
                    scoringMap.keys.filter { scoringMap[it]?.contains(ScoringAction.NOT_INTEREST) == true }
                return ClickStream(eId, ids, rates, excludeIds)
            }
        }
        return null
    }

    private suspend fun userInterestFromFact(): UserInterest? {
        // Guests never query facts.
        if (userLoggedIn.not()) return null
        return try {
            val factResponse = factService.getFact(
                modelIds = emptyList(),
                factType = FactType.INTERESTS,
                modelType = FactModelType.INTERESTS
            )
            // Uses the first fact whose model detail is a UserInterest.
            val userInterestDetail = factResponse.firstNotNullOfOrNull {
                it.modelDetail as? UserInterest
            }
            // Cached with a next-day expiry only when an interest was found; a missing one leaves
            // the cache unchanged.
            userInterestDetail?.let {
                userInterestData = RecommendCachedData(
                    expiredAt = getNextDayAt(),
                    data = it
                )
            }
            userInterestDetail
        } catch (ignore: Throwable) {
            null
        }
    }

    private fun addContents(
        scoringMap: LinkedHashMap<String, MutableList<ScoringAction>>,
        contents: List<String>
    ) {
        // Each id is removed and re-put so it moves to the end of the insertion order while
        // keeping its actions; [a, b, c] plus [a, d] becomes [b, c, a, d]. If an id repeats in
        // contents, its second occurrence finds nothing left to remove and replaces the kept
        // actions with an empty list.
        val newScoringMap = mutableMapOf<String, MutableList<ScoringAction>>()
        contents.forEach {
            val scoringList = try {
                scoringMap.remove(it) ?: mutableListOf()
            } catch (ignore: Exception) {
                mutableListOf()
            }
            newScoringMap[it] = scoringList
        }
        scoringMap.putAll(newScoringMap)
    }

    private suspend fun postColdStartTags(tags: List<Tag>) {
        if (tags.isEmpty()) return
        // One COLDSTART fact per tag, with the tag id as model id and the tag itself as detail.
        val factRequests = tags.map {
            PostFactRequest(
                modelId = it.id,
                factType = FactType.COLDSTART.typeName,
                modelType = FactModelType.TAG.typeName,
                modelDetail = it
            )
        }
        try {
            // Posting errors are ignored and nothing is retried.
            factService.postFacts(factRequests)
        } catch (ignore: Throwable) {
        }
    }
}
