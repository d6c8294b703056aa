/*
 * Backs a bottom action sheet for a selected Event or Vod, tracking whether it is liked and
 * followed and applying the action the user picks. loadFactOfItem stores the item and passes two
 * fact lookups to zip; a non-empty result list sets the liked or followed flag, and any failure
 * sets it to false. factType combines both flags into one pair. processAction sends the chosen
 * action to the repositories, and handleSendFactResult and handleDeleteFact turn the outcome into
 * a toast pair and a like or follow result. processAction does nothing until loadFactOfItem has
 * stored an Event or Vod.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.core.extensions.zip
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.repositories.InteractiveRepository

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

class ActionBottomViewModel @Inject constructor(
    private val factRepository: FactRepository,
    private val interactiveRepository: InteractiveRepository) : ViewModel() {
    /**
     * The pair holds a string resource first and a drawable resource second. It is written through
     * postToastMessage, except on unfollow failure, which posts the same generic error pair
     * directly.
     */
    private val _toastMessage = mutableStateFlow<Pair<Int, Int>>()
    val toastMessage = _toastMessage.asStateFlow()

    /**
     * Set to true after a like succeeds and false after an unlike succeeds.
     */
    private val _likeContentResult = mutableStateFlow<Boolean?>()
    val likeContentResult = _likeContentResult.asStateFlow()

    /**
     * Set to true after a follow or reminder is added, false after one is removed, and null after
     * a follow or unfollow request fails.
     */
    private val _followContentResult = mutableStateFlow<Boolean?>()
    val followContentResult = _followContentResult.asStateFlow()

    /**
     * For a Vod the follow flag mirrors FOLLOWED facts. For an Event it mirrors REMIND facts, so
     * the same flag also means "reminder set".
     */
    private val _isLiked = mutableStateFlow<Boolean>()
    private val _isFollow = mutableStateFlow<Boolean>()

    /**
     * The pair is (liked, followed), and a flag with no state data counts as false. Until both
     * lookups post, the value stays Pair(false, false). Eagerly keeps the pair updated for the
     * life of viewModelScope, even while nothing collects it.
     */
    val factType =
        _isLiked.combine(_isFollow) { like, follow ->
            Pair(like.stateData ?: false, follow.stateData ?: false)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Pair(false, false))

    /**
     * Only loadFactOfItem writes this field. Passing an item that is neither an Event nor a Vod
     * keeps the earlier selection, and processAction then still acts on it.
     */
    private var itemSelected: Item? = null

    fun getItemSelected(): Item? = itemSelected

    /**
     * Example: loading a Vod that has one LIKED fact and no FOLLOWED facts posts liked=true and
     * follow=false, so factType becomes Pair(true, false).
     */
    fun loadFactOfItem(item: Item) {
        when (item) {
            is Event -> {
                itemSelected = item
                fetchFactEvent(item)
            }
            is Vod -> {
                itemSelected = item
                fetchFactVod(item)
            }
            else -> return
        }
    }

    /**
     * Each lookup asks for facts of this one id. A failed lookup resets its flag to false, so an
     * error shows as "not set" instead of keeping a stale value.
     */
    private fun fetchFactVod(item: Vod) {
        zip(viewModelScope, {
            factRepository.fetchFacts(listOf(item.id), FactType.LIKED)
        }, {
            factRepository.fetchFacts(listOf(item.id), FactType.FOLLOWED)
        }) { like, follow ->
            like.onSuccess { listFact ->
                _isLiked.postValue(listFact.isNotEmpty())
            }.onFailure {
                _isLiked.postValue(false)
            }

            follow.onSuccess { listFact ->
                _isFollow.postValue(listFact.isNotEmpty())
            }.onFailure {
                _isFollow.postValue(false)
            }
        }
    }

    /**
     * Events are checked for REMIND instead of FOLLOWED, and the result goes into _isFollow.
     */
    private fun fetchFactEvent(event: Event) {
        zip(viewModelScope, {
            factRepository.fetchFacts(listOf(event.id), FactType.REMIND)
        }, {
            factRepository.fetchFacts(listOf(event.id), FactType.LIKED)
        }) { remind, like ->
            remind.onSuccess { listFact ->
                _isFollow.postValue(listFact.isNotEmpty())
            }.onFailure {
                _isFollow.postValue(false)
            }

            like.onSuccess { listFact ->
                _isLiked.postValue(listFact.isNotEmpty())
            }.onFailure {
                _isLiked.postValue(false)
            }
        }
    }

    /**
     * Returns true as soon as an action has been sent, not when it succeeds. Outcomes arrive later
     * through toastMessage and the result flows. Returns false when no item is selected or the
     * action has no branch here.
     */
    fun processAction(actionBottom: ActionBottom): Boolean {
        itemSelected?.let {
            when (actionBottom) {
                ActionBottom.REMOVE_WATCH_LATER -> unfollowContent(it)
                ActionBottom.WATCH_LATER -> followContent(it)
                ActionBottom.LIKE -> likeContent(it)
                ActionBottom.UNLIKE -> dislikeContent(it)
                ActionBottom.REMIND -> remindEvent(it)
                ActionBottom.REMOVE_REMIND -> removeRemindEvent(it)
                else -> return false
            }
            return true
        }
        return false
    }

    /**
     * followEventItem returns a fact, and its type decides the message in handleSendFactResult.
     * Example: a REMIND fact gives the "remind set" toast and posts followContentResult=true.
     */
    private fun remindEvent(item: Item) {
        launchInDefault(viewModelScope) {
            val response = factRepository.followEventItem(item)

            response.onSuccess {
                handleSendFactResult(it)
            }.onFailure {
                postToastMessage()
            }
        }
    }

    /**
     * A false success flag is treated like a failure. Only the generic error toast is posted, and
     * followContentResult is left unchanged.
     */
    fun removeRemindEvent(item: Item) {
        launchInDefault(viewModelScope) {
            val response = factRepository.unfollowEventItem(item.id)

            response.onSuccess { success ->
                if (success) {
                    handleDeleteFact(FactType.REMIND)
                } else {
                    postToastMessage()
                }
            }.onFailure {
                postToastMessage()
            }
        }
    }

    /**
     * Two like requests go to zip: a content toggle and a fact write. An error toast appears only
     * when both fail. If only the toggle succeeds, the liked toast is posted directly. If the fact
     * write returns a fact, that fact's type picks the toast.
     */
    private fun likeContent(item: Item) {
        zip(viewModelScope, {
            interactiveRepository.toggleLikeContent(item, true)
        }, {
            // Events are stored with the EVENT model type, and every other item with VOD.
            factRepository.likeItem(item, if (item is Event) FactModelType.EVENT else FactModelType.VOD)
        }) { interactiveResult, factResult ->
            val resultFact = factResult.getOrNull()
            if (resultFact == null && !interactiveResult.isSuccess) {
                postToastMessage()
            } else {
                if (resultFact != null) {
                    handleSendFactResult(resultFact)
                } else {
                    postToastMessage(
                        R.string.add_liked_content to
                            R.drawable.ic_green_check_circle
                    )
                }
                // When a LIKED fact came back, handleSendFactResult has already posted true, so
                // true is posted a second time here.
                _likeContentResult.postValue(true)
            }
        }
    }

    /**
     * Either request succeeding is enough to report the unlike. If both fail, only the generic
     * toast is posted and likeContentResult keeps its value.
     */
    private fun dislikeContent(item: Item) {
        zip(viewModelScope, {
            interactiveRepository.toggleLikeContent(item, false)
        }, {
            factRepository.dislikeItem(item.id)
        }) { interactiveResult, factResult ->
            val success = factResult.isSuccess && factResult.getOrThrow()
            if (interactiveResult.getOrDefault(false) || success) {
                handleDeleteFact(FactType.LIKED)
            } else {
                handleDeleteFact()
            }
        }
    }

    /**
     * processAction ignores the returned Job.
     */
    private fun followContent(item: Item): Job {
        return launchInDefault(viewModelScope) {
            val response = factRepository.followItem(item)

            response.onSuccess {
                handleSendFactResult(it)
            }.onFailure {
                postToastMessage()
                Timber.e("Follow failed: ${it.message}")
                _followContentResult.postValue(null)
            }
        }
    }

    /**
     * A false success flag goes through handleDeleteFact() with no type, which posts only the
     * generic toast. A failed call also clears followContentResult to null.
     */
    private fun unfollowContent(item: Item): Job {
        return launchInDefault(viewModelScope) {
            val response = factRepository.unfollowItem(item.id)

            response.onSuccess { success ->
                if (success) {
                    handleDeleteFact(FactType.FOLLOWED)
                } else {
                    handleDeleteFact()
                }
            }.onFailure {
                _toastMessage.postValue(
                    Pair(
                        R.string.generic_error_retry_later,
                        R.drawable.ic_warning
                    )
                )
                _followContentResult.postValue(null)
                Timber.e("Follow failed: ${it.message}")
            }
        }
    }

    /**
     * A null fact means the call succeeded without giving anything to confirm, so it is shown as
     * an error. Any fact type other than LIKED or REMIND is treated as watch later.
     */
    private fun handleSendFactResult(fact: Fact?) {
        if (fact != null) {
            when (fact.factType) {
                FactType.LIKED -> {
                    postToastMessage(R.string.add_liked_content to R.drawable.ic_green_check_circle)
                    _likeContentResult.postValue(true)
                }
                FactType.REMIND -> {
                    postToastMessage(
                        R.string.program_remind_set to
                            R.drawable.ic_green_check_circle
                    )
                    _followContentResult.postValue(true)
                }
                else -> {
                    postToastMessage(
                        R.string.add_to_watch_later_message to
                            R.drawable.ic_green_check_circle
                    )
                    _followContentResult.postValue(true)
                }
            }
        } else {
            postToastMessage()
        }
    }

    /**
     * With no type, only the generic error toast is posted, and neither result flow changes.
     */
    private fun handleDeleteFact(type: FactType? = null) {
        if (type != null) {
            when (type) {
                FactType.LIKED -> {
                    postToastMessage(R.string.remove_liked_content to R.drawable.ic_info_circle)
                    _likeContentResult.postValue(false)
                }
                FactType.REMIND -> {
                    postToastMessage(R.string.program_remind_canceled to R.drawable.ic_info_circle)
                    _followContentResult.postValue(false)
                }
                else -> {
                    postToastMessage(
                        R.string.remove_from_watch_later_message to
                            R.drawable.ic_info_circle
                    )
                    _followContentResult.postValue(false)
                }
            }
        } else {
            postToastMessage()
        }
    }

    // A null pair posts the generic error toast.
    private fun postToastMessage(messageAndDrawbleRes: Pair<Int, Int>? = null) {
        // Every toast is posted from its own coroutine started in viewModelScope.
        launchInDefault(viewModelScope) {
            if (messageAndDrawbleRes != null) {
                _toastMessage.postValueOnce(messageAndDrawbleRes)
            } else {
                _toastMessage.postValueOnce(
                    Pair(
                        R.string.generic_error_retry_later,
                        R.drawable.ic_warning
                    )
                )
            }
        }
    }
}
