/*
 * Loads a user's loyalty record, daily check-in reward rules and missions from RewardRepository
 * into three ApiData flows, and combines them into one list of RewardsItem for the rewards screen.
 * loadData starts the three fetches behind a loading guard that the combine clears once the data
 * settles. Claim and update actions call the repository, clear the guard and reload. When a source
 * fails with USER_MERGING_DEVICE, the combine starts a timed retry of the loyalty and mission
 * fetches and keeps showing the last built list until the retries succeed or time out. Toasts,
 * claim results and purchases are handled alongside.
 */
package io.obvibex.onlala.presentation.rewards

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.obvibex.io.onappdata.model.loyalty.CheckInClaimRule
import com.obvibex.io.onappdata.model.loyalty.ClaimRequest
import com.obvibex.io.onappdata.model.loyalty.Mission
import com.obvibex.io.onappdata.model.loyalty.UserLoyalty
import com.obvibex.io.onappdata.model.loyalty.constant.MissionCategory
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import com.obvibex.io.onappdata.model.loyalty.status
import dagger.hilt.android.lifecycle.HiltViewModel
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.isToday
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.usecases.InAppPurchaseUseCase
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RewardsViewModel @Inject constructor(
    private val rewardRepository: RewardRepository,
    private val inAppPurchaseUseCase: InAppPurchaseUseCase
) : ViewModel() {

    /**
     * Guard that makes loadData skip while a round of fetches is in flight. loadData and
     * claimMissionPoint set it, and the combine or cleanCache clears it.
     */
    private val _loadingState = MutableStateFlow(false)
    private val loadingState = _loadingState.asStateFlow()

    /**
     * Starts as Loading, so rewardsItems reports Loading until the first fetch settles.
     */
    private val _userLoyalty = MutableStateFlow<ApiData<UserLoyalty>>(ApiData.Loading())
    val userLoyalty = _userLoyalty.asStateFlow()

    /**
     * Rules are indexed by streak length in claimCheckInPoint. An empty result from the repository
     * is stored as Failed(EMPTY).
     */
    private val _checkInPoint = MutableStateFlow<ApiData<List<CheckInClaimRule>>>(ApiData.Loading())
    private val checkInPoint = _checkInPoint.asStateFlow()

    /**
     * A null or empty result from the repository is stored as Success(emptyList).
     */
    private val _missions = MutableStateFlow<ApiData<List<Mission>>>(ApiData.Loading())
    private val missions = _missions.asStateFlow()

    /**
     * Only becomes true when a claim of more than zero points succeeds. resetClaimPointResult puts
     * it back to false.
     */
    private val _isClaimPointSuccess = MutableStateFlow(false)
    val isClaimPointSuccess = _isClaimPointSuccess.asStateFlow()

    private val _claimPointAmount = MutableStateFlow(NUM_OF_LONG_EMPTY)
    val claimPointAmount = _claimPointAmount.asStateFlow()

    /**
     * Handle of the merge-retry loop, cancelled by cancelRetryGetLoyalty.
     */
    private var retryGetLoyalty: Job? = null
    /**
     * Set during the fourth pass of the retry loop. From then on, any failed loyalty or mission
     * fetch is reported as USER_MERGING_DEVICE whatever its cause, and the combine turns that into
     * a final failure.
     */
    private var timeOutRetryGetLoyalty = false

    /**
     * Last non-empty list built by the combine. It is re-emitted as Success while merge retries
     * run, so the screen keeps its content.
     */
    private var rewardsItemsCompleted: List<RewardsItem> = emptyList()

    /**
     * Each value pairs a drawable resource id with a string resource id.
     */
    private val _toastMessage: MutableStateFlow<StateData<Pair<Int, Int>>> = mutableStateFlow()
    val toastMessage = _toastMessage.asStateFlow()

    /**
     * True while the retry loop owns the fetches. The combine reads it so it does not start a
     * second loop.
     */
    private val _isUserMerging = MutableStateFlow(false)
    val isUserMerging = _isUserMerging.asStateFlow()

    /**
     * Set by the caller. When true, a to-do ENABLE_NOTIFICATION mission is reported as progressed
     * while building the list, and the value is copied into the check-in item.
     */
    var appNotification: Boolean = false

    /**
     * A full streak is 7 days. Check-in entries at index 0..5 render medium and the rest render
     * large. Retries run 5 passes, 3000 ms apart.
     */
    companion object {
        private const val NUM_OF_FULLY_DAY = 7
        private const val NUM_OF_MAX_RETRY_GET_LOYALTY = 5
        private const val NUM_OFF_DELAY_RETRY = 3000L
        private const val NUM_OF_LAST_CHECKIN = 6
        private const val NUM_OF_LONG_EMPTY = 0L
    }

    /**
     * Re-evaluates whenever any of the three sources changes. It is not a pure mapping: it also
     * writes the loading guard, starts or cancels the retry loop and may launch mission updates.
     * With Lazily, collection begins at the first subscriber and then runs for the life of
     * viewModelScope.
     */
    val rewardsItems: StateFlow<ApiData<List<RewardsItem>>> =
        combine(
            _userLoyalty,
            _checkInPoint,
            _missions
        ) { userLoyalty, checkInPoint, missions ->
            val dataList = listOf(userLoyalty, checkInPoint, missions)

            when {
                // Loading is checked first, so one source still loading hides a failure in
                // another.
                dataList.any { it is ApiData.Loading } -> {
                    ApiData.Loading()
                }
                dataList.any {
                    it is ApiData.Failed
                } -> {
                    // A failure ends the round, so the guard is cleared to let a later loadData
                    // run.
                    _loadingState.value = false
                    if (dataList.any {
                            it.error is AppErrors.USER_MERGING_DEVICE
                    }) {
                        // After the retry loop has timed out, the merge error becomes a real
                        // failure and the loop state is reset.
                        if (timeOutRetryGetLoyalty) {
                            cancelRetryGetLoyalty()
                            ApiData.Failed(AppErrors.USER_MERGING_DEVICE)
                        } else {
                            // Each fetch made by a running loop re-triggers this branch, and this
                            // check keeps it from starting a new loop.
                            if (!isUserMerging.value) {
                                startRetryGetLoyalty()
                            }
                            ApiData.Success(rewardsItemsCompleted)
                        }
                    } else {
                        cancelRetryGetLoyalty()
                        // Reports the error of the loyalty entry, the first in dataList. When that
                        // entry has none, it falls back to EMPTY.
                        ApiData.Failed(dataList.first().error ?: AppErrors.EMPTY)
                    }
                }
                else -> {
                    // Any successful round ends a merge retry in progress.
                    cancelRetryGetLoyalty()
                    val rewardsItems = mutableListOf<RewardsItem>()
                    // Without loyalty data the list stays empty. An empty list is still emitted as
                    // Success but does not replace rewardsItemsCompleted.
                    userLoyalty.data?.let {
                        rewardsItems.add(userLoyaltyItem(it))
                        checkInPoint.data?.let { it1 ->
                            rewardsItems.add(dailyCheckInClaim(it1, it))
                        }
                        rewardsItems.add(RewardsItem.RewardsExploration)
                        // The map returns each mission unchanged. Its only effect is to launch
                        // onUpdateMissionProcess for a to-do ENABLE_NOTIFICATION mission while
                        // appNotification is true, which reloads on success.
                        missions.data?.let {
                            val updatedMissions = it.map { mission ->
                                if (mission.type == MissionType.ENABLE_NOTIFICATION &&
                                    mission.status == MissionStatus.TO_DO &&
                                    appNotification
                                ) {
                                    onUpdateMissionProcess(MissionType.ENABLE_NOTIFICATION)
                                }
                                mission
                            }
                            // all is true on an empty list, so a missions result of emptyList also
                            // shows PromoteCoin instead of mission sections.
                            if (updatedMissions.all { it.status == MissionStatus.CLAIMED }){
                                rewardsItems.add(RewardsItem.PromoteCoin)
                            } else {
                                // New-user missions come before daily ones. A category with no
                                // missions adds no section.
                                val newUserMission = missionsByCategory(updatedMissions, MissionCategory.NEW_USER)
                                if (newUserMission.missions.isNotEmpty()) rewardsItems.add(newUserMission)
                                val dailyMission = missionsByCategory(updatedMissions, MissionCategory.DAILY)
                                if (dailyMission.missions.isNullOrEmpty().not()) {
                                    rewardsItems.add(dailyMission)
                                }
                            }
                        } ?: { rewardsItems.add(RewardsItem.PromoteCoin) }
                    }
                    _loadingState.value = false

                    if (rewardsItems.isNotEmpty()) {
                        rewardsItemsCompleted = rewardsItems
                    }
                    ApiData.Success<List<RewardsItem>>(rewardsItems)
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, ApiData.Loading())

    /**
     * Each fetch first resets its flow to Loading, so the combine emits Loading until all three
     * settle. The three requests then run concurrently.
     */
    fun loadData() {
        if (loadingState.value) return
        _loadingState.value = true

        fetchUserLoyalty()
        getListCheckInPoint()
        getListMissions()
    }

    /**
     * Records the reminder choice, then saves it. Turning reminders off just reloads. Turning them
     * on toasts, then reports progress on the ENABLE_NOTIFICATION mission if one is cached, which
     * reloads on success, or else reloads directly.
     */
    fun updateUser(isEnable: Boolean) = viewModelScope.launchInDefault {
        TrackingGateway.dailyCheckinReminded(isEnable)
        val resultData = rewardRepository.updateUser(isEnable)
        if (resultData.isSuccess) {
            cleanCache()
            if (isEnable.not()) {
                loadData()
            } else {
                showToast(R.drawable.ic_green_check_circle, R.string.daily_checkin_scheduled)

                val enableMission =
                    missions.value.data
                        ?.find { it.type == MissionType.ENABLE_NOTIFICATION }
                if (enableMission != null) {
                    onUpdateMissionProcess(enableMission.type)
                } else {
                    loadData()
                }
            }
        } else {
            showToast(R.drawable.ic_warning, R.string.something_went_wrong)
        }
    }

    /**
     * Only clears the loading guard, so the next loadData call is not skipped.
     */
    fun cleanCache() {
        _loadingState.value = false
    }

    /**
     * After the WATCH_ADS progress call succeeds, the mission's pointPerProgress from the cached
     * list, read before the reload, is recorded as earned.
     */
    fun onWatchedAds() {
        onUpdateMissionProcess(missionType = MissionType.WATCH_ADS) {
            val mission = _missions.value.data
                ?.firstOrNull {
                    it.type == MissionType.WATCH_ADS
                }
            mission?.pointPerProgress?.let {
                claimPointSuccess(it, MissionType.WATCH_ADS.name)
            }
        }
    }

    /**
     * If the call succeeds with a null body, the flow stays Loading. Once the retry loop has timed
     * out, any exception is mapped to USER_MERGING_DEVICE.
     */
    private fun fetchUserLoyalty() {
        _userLoyalty.value = ApiData.Loading()
        viewModelScope.launchInDefault {
            val userLoyalty = rewardRepository.getUser()
            if (userLoyalty.isSuccess) {
                userLoyalty.getOrNull()?.let {
                    _userLoyalty.value = ApiData.Success(data = it)
                }
            }

            userLoyalty.exceptionOrNull()?.let {
                _userLoyalty.value =
                    if (timeOutRetryGetLoyalty) {
                        ApiData.Failed(AppErrors.USER_MERGING_DEVICE)
                    } else {
                        ApiData.Failed(it.toAppError)
                    }
            }
        }
    }

    /**
     * Unlike the other fetches, its exceptions are never mapped to the merge error, so a failure
     * here fails the whole screen.
     */
    fun getListCheckInPoint() {
        _checkInPoint.value = ApiData.Loading()
        viewModelScope.launchInDefault {
            val result = rewardRepository.getListCheckInPoint()
            if (result.isSuccess) {
                result.getOrNull()?.let { checkInPoints ->
                    _checkInPoint.value =
                        if (checkInPoints.isNotEmpty()) {
                            ApiData.Success(data = checkInPoints)
                        } else {
                            ApiData.Failed(AppErrors.EMPTY)
                        }
                }
            }

            result.exceptionOrNull()?.let {
                _checkInPoint.value = ApiData.Failed(it.toAppError)
            }
        }
    }

    /**
     * Exceptions become the merge error after the retry timeout, the same way as in
     * fetchUserLoyalty.
     */
    private fun getListMissions() {
        _missions.value = ApiData.Loading()
        viewModelScope.launchInDefault {
            val result = rewardRepository.getListMissions()
            if (result.isSuccess) {
                result.getOrNull()?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    _missions.value = ApiData.Success(data = it)
                } ?: run {
                    _missions.value = ApiData.Success(data = emptyList())
                }
            }

            result.exceptionOrNull()?.let {
                _missions.value =
                    if (timeOutRetryGetLoyalty) {
                        ApiData.Failed(AppErrors.USER_MERGING_DEVICE)
                    } else {
                        ApiData.Failed(it.toAppError)
                    }
            }
        }
    }

    /**
     * Needs both loyalty and rules to be Success. The streak picks the rule: with a streak of 3 it
     * claims rules[3].pointAmount, and with a streak of 7 or more it claims the last rule. Below
     * 7, the list must hold more than streak entries.
     */
    fun claimCheckInPoint() = viewModelScope.launchInDefault {
        if (userLoyalty.value !is ApiData.Success || checkInPoint.value !is ApiData.Success) {
            showToast(R.drawable.ic_warning, R.string.something_went_wrong)
            return@launchInDefault
        }

        val continuousDayNum = (userLoyalty.value.data?.continuousCheckedInDay ?: 0L).toInt()
        val pointClaim = checkInPoint.value.data?.let {
            if (continuousDayNum >= NUM_OF_FULLY_DAY) {
                it.last().pointAmount
            } else {
                it[continuousDayNum].pointAmount
            }
        } ?: 0L

        val claimPoint = rewardRepository.claimCheckInPoint(
            ClaimRequest(continuousDayNum, pointClaim)
        )
        // On success the claim is recorded and the guard is cleared first, so the following
        // loadData is not skipped.
        if (claimPoint.isSuccess) {
            claimPointSuccess(pointClaim, "CHECK_IN")
            cleanCache()
            loadData()
        }

        if (claimPoint.exceptionOrNull() != null) {
            showToast(R.drawable.ic_warning, R.string.something_went_wrong)
        }
    }

    fun claimMissionPoint(mission: Mission) = viewModelScope.launchInDefault {
        // Sets the guard itself, so loadData calls during the claim are skipped. Both outcomes
        // clear it again.
        _loadingState.value = true
        val claimPointMission = rewardRepository.claimMissionPoint(mission.userMission.missionId)
        if (claimPointMission.isSuccess) {
            claimPointSuccess(mission.pointAmount, mission.type.name)
            cleanCache()
            loadData()
        }

        if (claimPointMission.exceptionOrNull() != null) {
            _loadingState.value = false
            showToast(R.drawable.ic_warning, R.string.something_went_wrong)
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher. onSuccess runs before the reload. The guard is
     * not cleared here, so that reload is skipped while a round is still in flight.
     */
    fun onUpdateMissionProcess(
        missionType: MissionType,
        onSuccess: (() -> Unit)? = null
    ) = viewModelScope.launch {
        val missionType = rewardRepository.updateUserMissionProcess(missionType)
        if (missionType.isSuccess) {
            onSuccess?.invoke()
            loadData()
        }
        if (missionType.exceptionOrNull() != null) {
            showToast(R.drawable.ic_warning, R.string.something_went_wrong)
        }
    }

    private fun userLoyaltyItem(userLoyalty: UserLoyalty): RewardsItem {
        return RewardsItem.RewardsUserLoyalty(
            id = userLoyalty.id,
            userId = userLoyalty.userId,
            deviceId = userLoyalty.deviceId,
            timezone = userLoyalty.timezone,
            coinBalance = userLoyalty.coinBalance,
            pointBalance = userLoyalty.pointBalance

        )
    }

    /**
     * For a streak under 7, a day is ticked when its continuousDay is at most the streak. It is
     * active when it is streak+1 and the last check-in was not today. For example, with a streak
     * of 2 and a check-in yesterday, days 1 and 2 are ticked and day 3 is active. For a streak of
     * 7 or more, days below 7 are ticked and inactive, and later days are ticked if checked in
     * today, otherwise active.
     */
    private fun dailyCheckInClaim(
        checkInPoints: List<CheckInClaimRule>,
        userLoyalty: UserLoyalty
    ): RewardsItem {
        val checkInClaimItems = checkInPoints.mapIndexed { index, checkInPoint ->
            val (alreadyTicked, nextDayCanTick) = when {
                (userLoyalty.continuousCheckedInDay ?: 0L) < NUM_OF_FULLY_DAY -> Pair(
                    checkInPoint.continuousDay <= (userLoyalty.continuousCheckedInDay ?: 0L),
                    checkInPoint.continuousDay == (userLoyalty.continuousCheckedInDay
                        ?: 0L) + 1 && (userLoyalty.lastCheckedInTime?.isToday() ?: false).not()
                )

                else -> {
                    if (checkInPoint.continuousDay < NUM_OF_FULLY_DAY) {
                        Pair(true, false)
                    } else {
                        Pair(
                            userLoyalty.lastCheckedInTime?.isToday() ?: false,
                            (userLoyalty.lastCheckedInTime?.isToday() ?: false).not()
                        )
                    }
                }
            }

            if (index < NUM_OF_LAST_CHECKIN) {
                CheckInClaimItem.CheckInClaimMedium(
                    checked = alreadyTicked,
                    isActive = nextDayCanTick,
                    checkInClaim = checkInPoint
                )
            } else {
                CheckInClaimItem.CheckInClaimLarge(
                    checked = alreadyTicked,
                    isFullyDays = (userLoyalty.continuousCheckedInDay ?: 0L) > NUM_OF_FULLY_DAY || (userLoyalty.continuousCheckedInDay == 7L && !(userLoyalty.lastCheckedInTime?.isToday() ?: false)),
                    isActive = nextDayCanTick,
                    checkInClaim = checkInPoint
                )
            }
        }
        return RewardsItem.RewardsDailyCheckInClaim(
            checkInClaim = checkInClaimItems,
            checkedInDay = userLoyalty.continuousCheckedInDay,
            lastCheckedInTime = userLoyalty.lastCheckedInTime,
            enableNotification = userLoyalty.enableNotification,
            appNotification = appNotification,
            timezone = userLoyalty.timezone
        )
    }

    private fun missionsByCategory(
        missions: List<Mission>,
        missionCategory: MissionCategory
    ): RewardsItem.RewardsMission {
        // filter keeps the repository's order within the category.
        val categoryMissions = missions.filter { it.category == missionCategory }
        return RewardsItem.RewardsMission(missionCategory, categoryMissions)
    }

    // Adds watched ads to a WATCH_ADS mission's progress, capped at its target.
    private fun Mission.updateAdsMission(watchedAd: Int): Mission {
        // Any mission that is not WATCH_ADS, or has a null or non-positive target, is returned
        // unchanged.
        return takeIf { it.type == MissionType.WATCH_ADS }?.let {
            target?.takeIf { it > 0 }?.let { target ->
                val progress = minOf(
                    (userMission.progress ?: 0L) + watchedAd,
                    this.target ?: NUM_OF_LONG_EMPTY
                )
                // For example, progress 2 plus 1 watched with a target of 3 gives 3, which equals
                // the target, so the status becomes CLAIMED. Progress 3 plus 2 watched is capped
                // at 3.
                copy(
                    userMission = userMission.copy(
                        progress = progress,
                        status = if (progress == target) MissionStatus.CLAIMED else userMission.status
                    )
                )
            }
        } ?: this
    }

    /**
     * Suspends, so it is only called from coroutines.
     */
    private suspend fun showToast(icon: Int, message: Int) {
        _toastMessage.postValueOnce(Pair(icon, message))
    }

    /**
     * Returns both claim flows to their initial values.
     */
    fun resetClaimPointResult() {
        _claimPointAmount.value = 0L
        _isClaimPointSuccess.value = false
    }

    /**
     * A zero amount is still tracked, but it leaves the success flag false.
     */
    private fun claimPointSuccess(pointAmount: Long, type: String) {
        _claimPointAmount.update { pointAmount }
        _isClaimPointSuccess.update { pointAmount > 0L }

        TrackingGateway.pointEarned(pointAmount, type)
    }

    /**
     * Each pass launches both fetches without awaiting them, then waits 3 s, so five passes span
     * about 15 s. The timeout flag is set on the fourth pass, so fetches finishing from then on
     * report failure as the merge error. isUserMerging stays true until cancelRetryGetLoyalty
     * runs.
     */
    private fun startRetryGetLoyalty() {
        timeOutRetryGetLoyalty = false
        retryGetLoyalty = viewModelScope.launch {
            _isUserMerging.value = true
            for (times in 1..NUM_OF_MAX_RETRY_GET_LOYALTY) {
                fetchUserLoyalty()
                getListMissions()
                if (times + 1 == NUM_OF_MAX_RETRY_GET_LOYALTY) {
                    timeOutRetryGetLoyalty = true
                }
                delay(NUM_OFF_DELAY_RETRY)
            }
        }
    }

    /**
     * Called by the combine on every outcome except an ongoing merge retry. With no job yet, only
     * the flags are reset.
     */
    fun cancelRetryGetLoyalty() {
        retryGetLoyalty?.cancel()
        _isUserMerging.value = false
        timeOutRetryGetLoyalty = false
    }

    /**
     * Passes the caller's scope and activity straight to the purchase use case.
     */
    fun handlePurchaseFlow(scope: CoroutineScope, activity: FragmentActivity) {
        inAppPurchaseUseCase.handlePurchaseFlow(scope, activity)
    }

    /**
     * Runs the purchase in viewModelScope, so leaving the screen cancels it.
     */
    fun buyIapProduct(activity: Activity, product: ProductDetails) = viewModelScope.launch {
        inAppPurchaseUseCase.buyProduct(activity, product)
    }
}
