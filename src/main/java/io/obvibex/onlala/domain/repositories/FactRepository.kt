/*
 * Reads and writes per-user facts (watch progress, reminders, follows and likes) through
 * FactService, keyed by a model id, a fact type and a model type. Every public call runs inside
 * runWithIo. The internal postFact, postFacts, deleteFact and getFacts helpers call the service
 * only when authRepository reports a signed-in user; otherwise they return null, false or an empty
 * list. followItem, unfollowItem and likeItem also update recommendation scores, and provider
 * follow changes are mirrored into CommonState.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.FactResult
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.ScoringAction
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.request.PostFactRequest
import com.obvibex.io.onappdata.services.FactService
import com.obvibex.io.onappdata.services.RecommendationService

import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.common.CommonState

import javax.inject.Inject

/**
 * Holds no state of its own besides the injected services, and sign-in status is read again on
 * every helper call.
 */
class FactRepository @Inject constructor(
    private val factService: FactService,
    private val authRepository: AuthRepository,
    private val recommendationService: RecommendationService,
) {
    /**
     * Returns the watch-progress Item stored for one id, or null when no fact carries an Item
     * detail; isEpisode switches the fact type to WATCHING_EPISODE.
     */
    suspend fun getTimeWatchedOf(
        id: String,
        modelType: FactModelType,
        isEpisode: Boolean = false
    ) = runWithIo {
        this.getFacts(
            modelIds = listOf(id),
            factType = if (isEpisode) FactType.WATCHING_EPISODE else FactType.WATCHING,
            modelType = modelType
        ).firstOrNull { it.modelDetail is Item }
            ?.modelDetail as? Item
    }

    /**
     * Batch form that keeps only facts whose detail is an Item and keys them by that Item's id
     * rather than by the fact's modelId; if two facts carry the same Item id, the later one in the
     * list wins.
     */
    suspend fun getTimeWatchedOf(
        id: List<String>,
        modelType: FactModelType,
        isEpisode: Boolean = false,
    ) = runWithIo {
        this.getFacts(
            modelIds = id,
            factType = if (isEpisode) FactType.WATCHING_EPISODE else FactType.WATCHING,
            modelType = modelType
        ).filter { it.modelDetail is Item }.associateBy { (it.modelDetail as Item).id }
    }

    suspend fun sendTimeWatched(
        item: Item,
        isEpisode: Boolean = false,
    ) = runWithIo {
        val type = if (isEpisode) FactModelType.EPISODE else FactModelType.VOD
        // An episode id containing an underscore is used as is. Otherwise the last episode whose
        // path contains the item id is used, falling back to the item id. For example, id "s1"
        // with episode paths ".../s1/e1" and ".../s1/e2" posts the second episode's id.
        val id = if (isEpisode) {
            if (item.id.contains("_")) {
                item.id
            } else {
                item.episodes?.findLast {
                    it.path.contains(item.id)
                }?.id ?: item.id
            }
        } else {
            item.id
        }
        postFact(
            modelId = id,
            factType = if (isEpisode) FactType.WATCHING_EPISODE else FactType.WATCHING,
            modelType = type,
            modelDetail = item
        )
        // The block yields Unit whether postFact stored a fact or returned null for a signed-out
        // user, so callers see only success, or null after recover.
        Unit
    }.recover {
        null
    }

    /**
     * Deletes only WATCHING facts with no model type; progress stored as WATCHING_EPISODE is not
     * named here.
     */
    suspend fun deleteTimeWatched(id: String) = runWithIo {
        deleteFact(
            modelIds = listOf(id),
            factType = FactType.WATCHING
        )
    }.recover {
        null
    }

    /**
     * The result is the combined id list, taking the Item detail's id when present and the fact's
     * modelId otherwise.
     */
    suspend fun getReminding(
        formatContent: FormatContent,
        isRemindEpisode: Boolean = false,
        vararg ids: String
    ) = runWithIo {
        // When isRemindEpisode is false, episode reminders are fetched with an empty id list
        // instead of the given ids.
        val episodes = if (!isRemindEpisode) {
            this.getFacts(
                modelIds = emptyList(),
                factType = FactType.REMIND,
                modelType = FactModelType.EPISODE
            )
        } else {
            emptyList()
        }
        // Program reminders are looked up only for VOD content, filtered by the given ids.
        val programs = if (formatContent == FormatContent.VOD) {
            this.getFacts(
                modelIds = ids.toList(),
                factType = FactType.REMIND,
                modelType = FactModelType.PROGRAM
            )
        } else {
            emptyList()
        }
        (episodes + programs).map {
            (it.modelDetail as? Item)?.id ?: it.modelId
        }
    }

    suspend fun remind(
        item: Item,
        isRemindEpisode: Boolean = false,
    ) = runWithIo {
        postFact(
            modelId = item.id,
            factType = FactType.REMIND,
            modelType = if (item.formatContent == FormatContent.EPISODE && !isRemindEpisode) {
                FactModelType.EPISODE
            } else {
                FactModelType.VOD
            },
            modelDetail = item
        )
    }

    suspend fun deleteRemind(
        formatContent: FormatContent,
        isRemindEpisode: Boolean = false,
        vararg ids: String
    ) = runWithIo {
        // Both deletions are computed into separate values before combining, so the program delete
        // still runs after a true episode result; the method returns true if either reports true.
        val episodesRemove = if (!isRemindEpisode) {
            this.deleteFact(
                modelIds = emptyList(),
                factType = FactType.REMIND,
                modelType = FactModelType.EPISODE
            )
        } else {
            false
        }
        val programsRemove = if (formatContent == FormatContent.VOD) {
            this.deleteFact(
                modelIds = ids.toList(),
                factType = FactType.REMIND,
                modelType = FactModelType.PROGRAM
            )
        } else {
            false
        }
        episodesRemove || programsRemove
    }

    suspend fun deleteRemindProgram(programId: String) = runWithIo {
        deleteFact(
            modelIds = listOf(programId),
            factType = FactType.REMIND,
            modelType = FactModelType.PROGRAM
        )
    }.recover {
        null
    }

    suspend fun getFollowingChannels() = runWithIo {

        // Facts whose detail is not a Channel are dropped.
        this.getFacts(factType = FactType.FOLLOWED, modelType = FactModelType.CHANNEL)
            .mapNotNull {
                it.modelDetail as? Channel
            }
    }

    suspend fun followChannels(channel: List<Channel>) = runWithIo {
        // Channels are keyed by id, so for duplicate ids only the last channel is posted.
        postFacts(
            factModels = channel.associate { it.id to it },
            factType = FactType.FOLLOWED,
            modelType = FactModelType.CHANNEL
        )
    }

    /**
     * Removes LIKED facts for the id with no model type and leaves recommendation scores
     * unchanged.
     */
    suspend fun dislikeItem(itemId: String) = runWithIo {
        deleteFact(
            modelIds = listOf(itemId),
            factType = FactType.LIKED
        )
    }.recover { false }

    suspend fun unfollowItem(itemId: String) = runWithIo {
        // The score change goes straight to recommendationService, so it happens even when
        // deleteFact skips the service for a signed-out user.
        recommendationService.removeScore(itemId, ScoringAction.WATCH_LATER)
        deleteFact(
            modelIds = listOf(itemId),
            factType = FactType.FOLLOWED
        )
    }.recover { false }

    /**
     * Unlike unfollowItem, this leaves recommendation scores unchanged.
     */
    suspend fun unfollowItems(itemIds: List<String>) = runWithIo {
        deleteFact(
            modelIds = itemIds,
            factType = FactType.FOLLOWED
        )
    }.recover { false }

    suspend fun getFollowingItemIds(ids: List<String>) = runWithIo {
        getFacts(
            modelIds = ids,
            factType = FactType.FOLLOWED
        ).mapNotNull {
            (it.modelDetail as? Item)?.id
        }
    }.recover { emptyList() }

    suspend fun followItem(item: Item) = runWithIo {
        // The WATCH_LATER score is added before postFact checks sign-in, so it is recorded for
        // signed-out users too.
        recommendationService.addScore(item.id, ScoringAction.WATCH_LATER)
        postFact(
            modelId = item.id,
            factType = FactType.FOLLOWED,
            modelType = FactModelType.VOD,
            modelDetail = item
        )
    }.recover { null }

    /**
     * Yields null on failure and an empty list when signed out.
     */
    suspend fun getLike(ids: List<String>) = runWithIo {
        getFacts(
            modelIds = ids,
            factType = FactType.LIKED
        )
    }.recover { null }

    suspend fun likeItem(item: Item, modelType: FactModelType) = runWithIo {
        // As in followItem, the LIKE score is added regardless of sign-in state.
        recommendationService.addScore(item.id, ScoringAction.LIKE)
        postFact(
            modelId = item.id,
            factType = FactType.LIKED,
            modelType = modelType,
            modelDetail = item
        )
    }.recover { null }

    /**
     * Works on REMIND facts, the type that followEventItem posts.
     */
    suspend fun unfollowEventItem(itemId: String) = runWithIo {
        deleteFact(
            modelIds = listOf(itemId),
            factType = FactType.REMIND
        )
    }.recover { false }

    suspend fun getFollowingEventItemIds(ids: List<String>) = runWithIo {
        getFacts(
            modelIds = ids,
            factType = FactType.REMIND
        ).mapNotNull {
            (it.modelDetail as? Item)?.id
        }
    }.recover { emptyList() }

    /**
     * This call has no recover, so a service failure stays in the returned result.
     */
    suspend fun followEventItem(item: Item) = runWithIo {
        postFact(
            modelId = item.id,
            factType = FactType.REMIND,
            modelType = FactModelType.PROGRAM,
            modelDetail = item
        )
    }

    /**
     * Returns the service's response when signed in, and otherwise null without calling the
     * service.
     */
    internal suspend fun postFact(
        modelId: String,
        factType: FactType,
        modelType: FactModelType?,
        modelDetail: FactDetail,
    ) = if (isLogin()) {
        factService.postFact(
            modelId = modelId,
            factType = factType,
            modelType = modelType,
            modelDetail = modelDetail
        )
    } else {
        null
    }

    internal suspend fun postFacts(
        factModels: Map<String, FactDetail>,
        factType: FactType?,
        modelType: FactModelType?,
    ) = if (isLogin()) {
        val list = factModels.map {
            // A null factType or modelType is sent as an empty string instead of an enum name.
            PostFactRequest(it.key, factType?.name ?: "", modelType?.name ?: "", it.value)
        }
        factService.postFacts(list)
    } else {
        null
    }

    /**
     * Deletes the stored facts of this type whose id is in modelIds, not all of them. For example,
     * stored ids [a, b, c] with modelIds [b] deletes [b].
     */
    suspend fun deleteFactNotAll(
        modelIds: List<String>,
        factType: FactType,
        modelType: FactModelType? = null,
    ) = runWithIo {
        // Fetches every stored fact of this type and model type, then keeps the stored ids that
        // appear in modelIds; requested ids that are not stored are ignored.
        val facts = getFacts(factType = factType, modelType = modelType)
            .map { it.modelId }
            .filter { it in modelIds }
        // No delete call is made when nothing matches, and the result is false.
        if (facts.isEmpty()) false else deleteFact(
            modelIds = facts,
            factType = factType,
            modelType = modelType
        )
    }.recover { false }

    internal suspend fun deleteFact(
        modelIds: List<String>,
        factType: FactType,
        modelType: FactModelType? = null,
    ) = if (isLogin()) {
        // Returns false without a service call when signed out.
        factService.deleteFact(modelIds, factType, modelType)
    } else {
        false
    }

    internal suspend fun getFacts(
        modelIds: List<String> = emptyList(),
        factType: FactType? = null,
        modelType: FactModelType? = null,
    ) = if (isLogin()) {
        // The defaults pass an empty id list and null type filters to the service; signed-out
        // callers get an empty list.
        factService.getFact(modelIds, factType, modelType)
    } else {
        emptyList()
    }

    suspend fun fetchFacts(
        modelIds: List<String> = emptyList(),
        factType: FactType? = null,
        modelType: FactModelType? = null,
    ) = runWithIo {
        // Public wrapper that adds runWithIo around getFacts.
        getFacts(modelIds, factType, modelType)
    }

    suspend fun searchFacts(
        keyword: String? = null,
        modelIds: List<String> = emptyList(),
        factType: FactType,
        modelType: FactModelType? = null,
        pageSize: Int? = 10,
        pageContext: String? = null
    ) = runWithIo {
        // Signed-out users get an empty FactResult instead of a failure.
        if (!isLogin()) {
            return@runWithIo FactResult()
        }
        factService.searchFacts(keyword, modelIds, factType, modelType, pageSize, pageContext)
    }

    /**
     * Overload taking several fact types; it has the same sign-in rule.
     */
    suspend fun searchFacts(
        keyword: String? = null,
        modelIds: List<String> = emptyList(),
        factTypes: List<FactType> = emptyList(),
        modelType: FactModelType? = null,
        pageSize: Int? = 10,
        pageContext: String? = null
    ) = runWithIo {
        if (!isLogin()) {
            return@runWithIo FactResult()
        }
        factService.searchFacts(keyword, modelIds, factTypes, modelType, pageSize, pageContext)
    }

    suspend fun followProvider(provider: Provider) = runWithIo {
        postFact(
            modelId = provider.id,
            factType = FactType.FOLLOWED,
            modelType = FactModelType.PROVIDER,
            modelDetail = provider
        )
    }.onSuccess {
        // Runs on any success, including a signed-out postFact that returned null, so CommonState
        // marks the provider followed even without a stored fact.
        CommonState.changeProviderFollows(providerFollows = mapOf(provider.id to true))
    }

    suspend fun unFollowProvider(id: String) = runWithIo {
        deleteFact(
            modelIds = listOf(id),
            factType = FactType.FOLLOWED,
            modelType = FactModelType.PROVIDER
        )
    }.onSuccess {
        // Likewise marks the provider unfollowed in CommonState on any success, even when
        // deleteFact returned false.
        CommonState.changeProviderFollows(providerFollows = mapOf(id to false))
    }

    suspend fun followedProviders(ids: Iterable<String> = emptyList()) = runWithIo {
        // Any Iterable of ids is turned into a list; an empty one is passed on unchanged.
        getFacts(ids.toList(), FactType.FOLLOWED, FactModelType.PROVIDER)
    }

    /**
     * Only SignInState.USER counts as signed in; any other state makes the helpers skip the
     * service.
     */
    private fun isLogin() = authRepository.signInState == SignInState.USER
}
