/*
 * Shows a full-screen dialog where the user edits an address in four text fields and confirms it.
 * show() stores the starting address and seeds a state flow with it, or with an empty AppAddress.
 * Each field edit posts an updated copy to that flow, and a collector enables Done only while that
 * address differs from the starting one. Done hands the flow's address to onAddressChange and
 * dismisses, and show() must run before the view exists because bindingData reads initialAddress.
 */
package io.obvibex.onlala.presentation.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentAddressPickerBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.account.AppAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class AddressPickerFragment : DialogFragment() {
    companion object {
        val TAG = "AddressPickerFragment"
    }

    private lateinit var binding: FragmentAddressPickerBinding
    private var initialAddress: AppAddress? = null

    /**
     * Set by the caller to receive the edited address when Done is tapped; the default does
     * nothing.
     */
    var onAddressChange = { _: AppAddress? -> Unit }

    /**
     * Holds the address as currently edited; seeded in show() and replaced by updateAddress on
     * each text change.
     */
    private val changedAddressFlow: MutableStateFlow<StateData<AppAddress>> = mutableStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogNonPadding)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentAddressPickerBinding.inflate(inflater, container, false)

        // Collection is tied to the view's lifecycle, and binding is assigned just above, before
        // the collector can touch btnDone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindingData must run before setListener, so filling the fields with the initial address
        // does not trigger updateAddress.
        setupView()
        bindingData()
        setListener()
    }

    private suspend fun collectFlows(scope: CoroutineScope) {
        changedAddressFlow.collectData(scope) { changedAddress: AppAddress ->
            binding.btnDone.isEnabled = (initialAddress ?: AppAddress()) != changedAddress
        }
    }

    fun show(manager: FragmentManager, tag: String?, address: AppAddress?) {
        this.initialAddress = address
        changedAddressFlow.postValue(address ?: AppAddress())
        super.show(manager, tag)
    }

    private fun setupView() {
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                activity?.hideSoftKeyboard(binding.root.windowToken)
            }

            // Returning false leaves the touch unconsumed, so child views still receive it after
            // the keyboard is hidden.
            false
        }

        binding.topBar.btnBack.setThrottleClickListener {
            activity?.hideSoftKeyboard(it.windowToken)
            dismiss()
        }

        binding.topBar.tvTitle.setText(R.string.update_address)

        binding.btnDone.setThrottleClickListener {
            // The callback gets the address before dismiss() tears the dialog down.
            onAddressChange(changedAddressFlow.data)
            activity?.hideSoftKeyboard(it.windowToken)
            dismiss()
        }
    }

    private fun bindingData() {
        // Guards against a call before onCreateView has assigned binding.
        if (this::binding.isInitialized) {
            binding.fieldStreet.text = initialAddress?.street
            binding.fieldWard.text = initialAddress?.ward
            binding.fieldDistrict.text = initialAddress?.district
            binding.fieldCity.text = initialAddress?.city
        }
    }

    private fun setListener() {
        fun updateAddress(
            street: String? = null,
            ward: String? = null,
            district: String? = null,
            city: String? = null,
        ) {
            // Each listener passes only its own field and leaves the others null, building on the
            // flow's latest address or on an empty AppAddress if the flow holds none.
            val address = (changedAddressFlow.data ?: AppAddress()).copyIgnoreNull(
                street, ward, district, city
            )
            changedAddressFlow.postValue(address)
        }

        binding.fieldStreet.doAfterTextChanged {
            updateAddress(street = it.toString())
        }
        binding.fieldWard.doAfterTextChanged {
            updateAddress(ward = it.toString())
        }
        binding.fieldDistrict.doAfterTextChanged {
            updateAddress(district = it.toString())
        }
        binding.fieldCity.doAfterTextChanged {
            updateAddress(city = it.toString())
        }
    }
}
