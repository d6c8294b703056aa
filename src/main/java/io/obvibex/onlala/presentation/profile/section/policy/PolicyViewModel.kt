/*
 * Supplies the policy screen with a fixed list of two policy entries, published through a state
 * flow that only this view model can write to.
 */
package io.obvibex.onlala.presentation.profile.section.policy

import androidx.lifecycle.ViewModel
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PolicyViewModel @Inject constructor() : ViewModel() {

    private val _policies = mutableStateFlow<List<PolicyItem>>()
    val policies: StateFlow<StateData<List<PolicyItem>>> = _policies.asStateFlow()

    fun getTypesPolicy() {
        val items = listOf(
            PolicyItem.ContentPolicy, PolicyItem.EcommercePolicy
        )
        // Each call posts the same two-item list again.
        _policies.postValue(items)
    }
}
