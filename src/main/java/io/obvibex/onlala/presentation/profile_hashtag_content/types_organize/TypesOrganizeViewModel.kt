/*
 * Builds the mixed row list for a profile or hashtag shorts screen: a profile header, a hashtag
 * header, a filter bar and shorts grouped three to a row. When a profile with a non-empty id is
 * set, shorts come from the use case's profile content flow, which rebuilds the list after each
 * emission. Otherwise shorts are paged by hashtag name through the item repository, with
 * pagingInfo carrying the next page context. Follow state, profile details and the voting banner
 * all update by copying the cached ProfileInfo and passing it to setProviderInfo. Call init first,
 * because every loader reads the cached headers.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import androidx.annotation.DrawableRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.voting.VoteInfo

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.core.extensions.zip
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.domain.repositories.VotingRepository
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.presentation.widgets.TabBarAction
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.utils.TrackingUtils

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Collaborators are injected; ViewModel scope owns every coroutine started here, so they end with
 * the ViewModel.
 */
class TypesOrganizeViewModel @Inject constructor(
    private val itemRepository: ItemRepository,
    private val factRepository: FactRepository,
    private val votingRepository: VotingRepository,
    private val studioProfileContentUseCase: ProfileContentUseCase

) : ViewModel() {
    /**
     * Holds the screen's rows of mixed kinds; each setter swaps only the rows of its own kind and
     * leaves the others in place.
     */
    private val _listItem = MutableStateFlow<List<TypesOrganizeItem>>(emptyList())

    val listItem: StateFlow<List<TypesOrganizeItem>> = _listItem.asStateFlow()
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()
    private val _toastMessage: MutableStateFlow<StateData<Pair<Int?, String>>> = mutableStateFlow()
    val toastMessage = _toastMessage.asStateFlow()

    private val _activeVoteFlow: MutableStateFlow<StateData<List<VoteInfo>>> = mutableStateFlow()
    val activeVoteFlow = _activeVoteFlow.asStateFlow()

    /**
     * Cached headers that profile and hashtagName derive from; they stay null until init or a
     * setter supplies them.
     */
    private var hashtagInfo: TypesOrganizeItem.HashtagInfo? = null
    private var providerInfo: TypesOrganizeItem.ProfileInfo? = null

    /**
     * Flat shorts list, deduplicated by id, that backs the ShortsContents rows on the hashtag
     * path.
     */
    private var _Data: List<ShortMedia> = emptyList()
    /**
     * Starts with hasNextPage true so that the first hashtag load passes the guard in loadShorts.
     */
    var pagingInfo: PagingInfo = PagingInfo(hasNextPage = true)
        private set

    private var shouldScrollTop: Boolean = false
    /**
     * Set only by onFilter, so a content emission can request a scroll to top only after the user
     * has chosen a filter.
     */
    private var isLoadExplicit = false

    init {
        viewModelScope.launch {
            // Follow changes made elsewhere are keyed by provider id; only the entry for the
            // current profile is applied.
            CommonState.providerFollowChanged.collectValue(this) { followMap ->
                this@TypesOrganizeViewModel.profile?.id?.let { profileId ->
                    followMap[profileId]?.let { isFollowing ->
                        val currentProviderInfo = providerInfo
                        setProviderInfo(currentProviderInfo?.copy(isFollowed = isFollowing))
                    }
                }
            }

            // A sign-in change makes the follow state stale, so it is queried again for the
            // current profile.
            CommonState.signInState.collectValue(this) {
                this@TypesOrganizeViewModel.profile?.id?.let { loadFollowingState(it) }
            }

            studioProfileContentUseCase.profileContentFlow
                .collectData(this) { studioProfileContentHolder ->
                    if (isLoadStudioProfileContent()){
                        // Both conditions are needed; an emission from the initial unfiltered load
                        // never scrolls.
                        shouldScrollTop = isLoadExplicit && studioProfileContentHolder.shouldScrollTop
                        // Keeps only the profile header, then adds the filter bar and the use case
                        // rows, so hashtag headers and older shorts rows are dropped.
                        _listItem.value = _listItem.value
                            .filterIsInstance<TypesOrganizeItem.ProfileInfo>() +
                                listOfNotNull(
                                    TypesOrganizeItem.FilterContentProfile(
                                        actions = tabBarActions,
                                        selected = studioProfileContentHolder.action
                                    )
                                ) + studioProfileContentHolder.data

                    }

                }
        }

    }

    val listShortContent: List<ShortMedia>
        get() = _Data

    private val tabBarActions: List<TabBarAction>
        get() = listOf(
            TabBarAction.ALL,
            TabBarAction.VIDEO,
            TabBarAction.SHORT
        )




    /**
     * Returns the shorts and paging state for the active source. With pageContext "abc"
     * hasNextPage is true; with no context and 5 items it is false; with no context and no items
     * it is true.
     */
    fun getShortContents(): Pair<List<ShortMedia>, PagingInfo> {
        return if (profile != null && profile?.id != null) {
            studioProfileContentUseCase.getShortContentBy(profile?.id.orEmpty()).let {
                Pair(
                    first = it?.data ?: emptyList(),
                    second = PagingInfo(
                        hasNextPage = if (it?.pageContext.isNotNullOrBlank()) true
                        else it?.data.isNullOrEmpty(),
                        pageContext = it?.pageContext
                    )
                )
            }
        } else Pair(
            first = listShortContent,
            second = PagingInfo(
                hasNextPage = if (pagingInfo.pageContext.isNotNullOrBlank()) true
                else listShortContent.isEmpty(),
                pageContext = pagingInfo.pageContext
            )
        )

    }

    /**
     * Puts the profile header first and removes any older one; passing null just removes it.
     */
    internal fun setProviderInfo(providerInfo: TypesOrganizeItem.ProfileInfo?) {
        this.providerInfo = providerInfo
        _listItem.value = listOfNotNull(providerInfo) +
                _listItem.value.filter { it !is TypesOrganizeItem.ProfileInfo }
    }

    /**
     * Same replace rule for the hashtag header; it is also put first, so a later setProviderInfo
     * pushes it to second place.
     */
    private fun setHashtagInfo(hashtagInfo: TypesOrganizeItem.HashtagInfo?) {
        this.hashtagInfo = hashtagInfo
        _listItem.value = listOfNotNull(hashtagInfo) +
                _listItem.value.filter { it !is TypesOrganizeItem.HashtagInfo }
    }

    val profile: Provider?
        get() = providerInfo?.provider
    val hashtagName: String?
        get() = hashtagInfo?.hashtagName

    fun getShouldScrollTop() = shouldScrollTop

    /**
     * Sets the hashtag header before the profile header, so the profile ends up first. Profile
     * details and the voting banner then load asynchronously.
     */
    fun init(hashtagName: String?, profile: Provider?, isFollowed: Boolean?) {
        hashtagName?.run {
            setHashtagInfo(
                TypesOrganizeItem.HashtagInfo(hashtagName = this)
            )
        }
        profile?.run {
            setProviderInfo(
                TypesOrganizeItem.ProfileInfo(
                    provider = this, isFollowed = isFollowed
                )
            )
            loadProvider(this)
            loadVotingBanner(this.id)
        }

    }

    /**
     * Takes the use case path when the profile has an id, otherwise pages by hashtag. Load-more
     * goes through the use case only once the filter bar row is present.
     */
    fun loadShorts(isLoadMore: Boolean = false) {
        profile?.let { profile ->
            if (isLoadStudioProfileContent()) {
                viewModelScope.launch {
                    // Read before the loading check, so a load-more made before the first emission
                    // reloads ALL instead of paging.
                    val isFilterState =
                        _listItem.value.any { it is TypesOrganizeItem.FilterContentProfile }
                    // The busy flag is checked and set inside the coroutine, so overlapping calls
                    // drop out there.
                    if (_loading.value) return@launch
                    _loading.value = true
                    if (isLoadMore && isFilterState) {
                        studioProfileContentUseCase.loadMoreContents()
                    } else {
                        studioProfileContentUseCase.loadContents(
                            profileId = profile.id, action = TabBarAction.ALL
                        )
                    }
                    _loading.value = false
                }
                return
            }
        }
        // Clears any profile content in the use case before hashtag paging begins.
        studioProfileContentUseCase.resetFlowContent()
        // Stops a second request while one is in flight and stops paging once the last page is
        // reached.
        if (_loading.value || !pagingInfo.hasNextPage) return
        _loading.value = true
        viewModelScope.launch {
            val hashtag = hashtagName ?: return@launch
            itemRepository.getShortsByHashtagName(
                hashtag,
                pageContext = pagingInfo.pageContext
            ).recover { ItemResult() }
                .onSuccess { result ->
                    setListShortContent(
                        listShortContent + result.data.filterIsInstance<ShortMedia>()
                    )
                    pagingInfo = result.pagingInfo
                    _loading.value = false
                }
        }
    }


    private fun updateFollowState(isFollowing: Boolean) {
        setProviderInfo(
            providerInfo?.copy(isFollowed = isFollowing)
        )

    }

    /**
     * Reads the current follow state and tracks the intended inverse before the request. The
     * header and toast change only on success, so a failure leaves the UI as it was.
     */
    fun toggleFollowState() {
        viewModelScope.launch {
            val providerFollowed = providerInfo?.isFollowed == true
            val provider = profile ?: return@launch
            TrackingUtils.trackShortProfileFollowToggle(
                profile = provider,
                isFollowing = !providerFollowed,
                item = null,
                place = "short_profile_screen"
            )

            if (providerFollowed.not()) {
                factRepository.followProvider(provider).onSuccess {
                    updateFollowState(true)
                    showToast(
                        icon = R.drawable.ic_green_check_circle,
                        message = getString(R.string.followed_search_profile, provider.name.orEmpty())
                    )
                }

            } else {
                factRepository.unFollowProvider(provider.id).onSuccess {
                    updateFollowState(false)
                    showToast(
                        icon = R.drawable.ic_warning,
                        message = getString(R.string.unfollow_xxx, provider.name.orEmpty())
                    )
                }

            }


        }

    }

    /**
     * Replaces the shorts wholesale; a null pagingInfo keeps the current paging position.
     */
    fun updateShorts(shortItems: List<ShortMedia>, pagingInfo: PagingInfo?) {
        setListShortContent(shortItems)
        if (pagingInfo != null) {
            this.pagingInfo = pagingInfo
        }
    }

     /**
      * Asks about one id, so a non-empty result means the profile is followed.
      */
     internal fun loadFollowingState(profileId: String) = viewModelScope.launch {
        factRepository.followedProviders(listOf(profileId)).onSuccess { list ->
            setProviderInfo(providerInfo?.copy(isFollowed = list.isNotEmpty()))
        }
    }


    // Groups the shorts into rows of three.
    private fun toProviderGroup(list: List<ShortMedia>): List<TypesOrganizeItem.ShortsContents> {
        // For example, 7 shorts give rows of 3, 3 and 1.
        return list.chunked(3).map {
            TypesOrganizeItem.ShortsContents(
                shorts = it
            )
        }
    }


    private fun setListShortContent(list: List<ShortMedia>) {
        // distinctBy keeps the first item for each id, so repeated ids across pages appear once.
        _Data = list.distinctBy { it.id }
        // Shorts rows go after the header and filter rows that remain.
        _listItem.value = _listItem.value.filter { it !is TypesOrganizeItem.ShortsContents } +
                toProviderGroup(_Data)

    }


    /**
     * Runs the detail fetch and the follow check together through zip. A failed detail fetch falls
     * back to the passed provider. A failed follow check falls back to the cached isFollowed
     * value, then to false.
     */
    private fun loadProvider(provider: Provider) {
        viewModelScope.launch {
            zip(
                firstTask = {
                    itemRepository.getDetailProfile(provider.id).getOrNull() ?: provider
                },
                secondTask = {
                    factRepository.followedProviders(listOf(provider.id))
                        .getOrNull()?.isNotEmpty()
                        ?: providerInfo!!.isFollowed
                        ?: false
                }
            ) { dataProfile, isFollow ->
                setProviderInfo(
                    providerInfo?.copy(provider = dataProfile, isFollowed = isFollow)
                )
                // Tracks the view with the merged profile data, not the partial data passed in.
                TrackingGateway.profileViewed(dataProfile)
            }

        }
    }

    /**
     * Icon is optional and goes with the message as a pair; delivery is once per post.
     */
    private suspend fun showToast(@DrawableRes icon: Int? = null, message: String) {
        _toastMessage.postValueOnce(Pair(icon, message))
    }


    /**
     * Runs on the launchInDefault context. The banner image comes from the first active vote. The
     * header update is relaunched in viewModelScope, and the full response, even an empty one, is
     * posted to activeVoteFlow.
     */
    private fun loadVotingBanner(profileId: String) = viewModelScope.launchInDefault {
        votingRepository.getActiveVotes(listOf(profileId))
            .onSuccess { response ->
                if (response.isNotEmpty()) {
                    viewModelScope.launch {
                        setProviderInfo(
                            providerInfo?.copy(
                                profileBannerImageUrl = response.firstOrNull()?.profileBannerImageUrl
                            )
                        )
                    }
                }
                _activeVoteFlow.postValue(response)
            }
    }

    /**
     * A null or empty profile id means hashtag mode.
     */
    internal fun isLoadStudioProfileContent() : Boolean{
        val profileId = profile?.id
        return  !profileId.isNullOrEmpty()

    }

    /**
     * Marks the next content emission as explicit so it may scroll to top, then asks the use case
     * to load the chosen tab.
     */
    fun onFilter(action: TabBarAction){
        isLoadExplicit = true
        viewModelScope.launch {
            studioProfileContentUseCase.loadContents(action = action)

        }
    }
}
