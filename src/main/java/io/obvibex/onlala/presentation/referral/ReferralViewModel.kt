/*
 * Builds the referral screen's item list from four separate loads: the referral mission, the
 * user's referral code, whether the user already applied a code, and the referral history page.
 * Each load writes its own state flow. referralItems combines the four flows and rebuilds the
 * whole list whenever any of them emits. loadData starts all four loads, and
 * loadMoreReferralHistory appends further history pages to the same history flow, so each appended
 * page also flows through the combine.
 */
package io.obvibex.onlala.presentation.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.loyalty.Mission
import com.obvibex.io.onappdata.model.loyalty.ReferralHistory
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import com.obvibex.io.onappdata.response.PagingResponse
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.extensions.toAppError
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReferralViewModel @Inject constructor(
    private val rewardRepository: RewardRepository
) : ViewModel() {

    // Section data sources
    private val _missionReferral = MutableStateFlow<ApiData<Mission>>(ApiData.Loading())
    /**
     * Like the mission flow, each source starts as Loading, so the combined list stays Loading
     * until at least one source has a result.
     */
    private val _referralCode = MutableStateFlow<ApiData<String>>(ApiData.Loading())
    private val _isUserApplied = MutableStateFlow<ApiData<Boolean>>(ApiData.Loading())
    private val _referralHistoryList = MutableStateFlow<ApiData<PagingResponse<ReferralHistory>>>(ApiData.Loading())

    /**
     * This flag is read only inside the combine lambda, so a change shows only after the next
     * emission of one of the four sources.
     */
    var hideApplyReferral: Boolean = false

    private var _referralItemsCache: List<ReferralItem> = emptyList()

    /**
     * Ensures only one next-page request is in flight at a time.
     */
    private val isLoadingMore = AtomicBoolean(false)

    /** Combine mission, code, applied state và history list thành một state duy nhất */
    val referralItems: StateFlow<ApiData<List<ReferralItem>>> = combine(
        _missionReferral,
        _referralCode,
        _isUserApplied,
        _referralHistoryList
    ) { missionState, codeState, appliedState, historyState ->

        val states = listOf(missionState, codeState, appliedState, historyState)

        // ALL loading
        if (states.all { it is ApiData.Loading }) {
            // Once any source leaves Loading, the code below runs. The first Failed state, checked
            // in the order mission, code, applied, history, replaces the whole list with its
            // error. Otherwise sources that are still Loading just add nothing. Example: the
            // mission has loaded and the code is still Loading, so the result is Success with only
            // the header.
            return@combine ApiData.Loading()
        }

        // ANY failed
        states.firstOrNull { it is ApiData.Failed }?.let { failedState ->
            return@combine ApiData.Failed(failedState.error ?: AppErrors.EMPTY)
        }

        // SUCCESS
        val items = mutableListOf<ReferralItem>()

        // With no mission data the list is empty, and with no code only the header is shown,
        // because every later item is nested inside both checks.
        missionState.data?.let { mission ->
            items += ReferralItem.ReferralHeader(point = mission.pointAmount)

            codeState.data?.let { code ->
                items += ReferralItem.InviteFriends(referralCode = code)

                // A Loading or Failed applied state has null data and so never equals false, which
                // keeps the apply row hidden until the check succeeds with false.
                if (!hideApplyReferral && appliedState.data == false) {
                    items += ReferralItem.ApplyReferralCode
                }

                items += ReferralItem.ReferralHistoryHeader

                // Both a null page and an empty page fall through to the empty placeholder. With 3
                // entries, only index 2 gets isLast = true.
                historyState.data?.data?.takeIf { it.isNotEmpty() }?.let { historyItems ->
                    items += historyItems.mapIndexed { index, history ->
                        ReferralItem.ReferralHistoryItem(referralHistory = history, isLast = index == historyItems.lastIndex)
                    }
                } ?: run {
                    items += ReferralItem.EmptyReferralHistoryList
                }

                items += ReferralItem.BottomReferral
            }
        }

        _referralItemsCache = items
        ApiData.Success<List<ReferralItem>>(items)

    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = ApiData.Loading()
    )

    /** Load toàn bộ data cần thiết */
    fun loadData() {
        // The four requests launch concurrently and may finish in any order, with each emission
        // rebuilding the list.
        getMissionReferralDetail()
        getReferralCode()
        checkUserApplied()
        loadReferralHistory()
    }

    private fun getMissionReferralDetail() {
        viewModelScope.launch {
            // Only the first mission of the referral type is used. A successful but empty result
            // leaves the mission state at Loading.
            rewardRepository.getListMissionByType(MissionType.REFERRAL).also { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.firstOrNull()?.let {
                        _missionReferral.value = ApiData.Success(it)
                    }
                }

                result.exceptionOrNull()?.let {
                    _missionReferral.value = ApiData.Failed(error = it.toAppError)
                }
            }
        }
    }

    private fun getReferralCode() {
        viewModelScope.launch {
            rewardRepository.getReferralCode().also { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.let {
                        _referralCode.value = ApiData.Success(it)
                    }
                }

                result.exceptionOrNull()?.let {
                    _referralCode.value = ApiData.Failed(error = it.toAppError)
                }
            }
        }
    }


    /** Check xem user có apply code chưa */
    fun checkUserApplied() {
        // This can be called on its own to refresh only the applied state. A success carrying null
        // keeps the previous state.
        viewModelScope.launch {
            rewardRepository.checkIfUserAppliedReferralCode().also { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.let {
                        _isUserApplied.value = ApiData.Success(it)
                    }
                }

                result.exceptionOrNull()?.let {
                    _isUserApplied.value = ApiData.Failed(error = it.toAppError)
                }
            }
        }
    }

    /** Load lần đầu lịch sử referral */
    private fun loadReferralHistory() = launchInDefault(viewModelScope) {
        rewardRepository.getReferralList().also { result ->
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    _referralHistoryList.value = ApiData.Success(it)
                }
            }

            result.exceptionOrNull()?.let {
                _referralHistoryList.value = ApiData.Failed(error = it.toAppError)
            }
        }
    }

    /** Load thêm lịch sử referral (paging) */
    fun loadMoreReferralHistory() {
        val pageContext = _referralHistoryList.value.data?.pagingInfo?.pageContext

        // There is no token when history hasn't loaded successfully yet or when the server
        // returned no further page.
        if (pageContext.isNullOrBlank()) return

        // If another load is already running, this call is dropped rather than queued.
        if (!isLoadingMore.compareAndSet(false, true)) return

        launchInDefault(viewModelScope) {
            try {
                val pagingContext = _referralHistoryList.value.data?.pagingInfo?.pageContext

                // The token passed here comes from the state at launch time rather than from the
                // outer check.
                rewardRepository.getReferralList(pageContext = pagingContext).fold(
                    onSuccess = {
                        val oldList = _referralHistoryList.value.data?.data ?: emptyList()
                        val newList = it.copy(data = oldList + it.data)

                        if (newList.data.isEmpty()) {
                            // The old list and the new page are both empty, so the list is marked
                            // failed with AppErrors.EMPTY instead of holding an empty success.
                            _referralHistoryList.value = ApiData.Failed(AppErrors.EMPTY)
                        } else {
                            _referralHistoryList.value = ApiData.Success(newList)
                        }
                    },
                    onFailure = {
                        if (_referralHistoryList.value.data == null) {
                            // When items are already shown, a failed next page keeps them and the
                            // error is not surfaced.
                            _referralHistoryList.value = ApiData.Failed(error = it.toAppError)
                        }
                    }
                )
            } finally {
                // The flag is cleared in finally so it resets even when the request fails or the
                // coroutine is cancelled, which keeps later loads possible.
                isLoadingMore.set(false)
            }
        }
    }
}
