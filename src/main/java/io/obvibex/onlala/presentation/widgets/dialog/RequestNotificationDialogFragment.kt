/*
 * Shows a full-screen, untitled dialog that asks the user to turn on notifications and runs a
 * caller-supplied callback when permission is granted. The set-notification button hands
 * PermissionNotificationController a wrapper launcher that records whether a system permission
 * request was launched during the call. If one was, the registered launcher closes the dialog when
 * the result arrives; if not, the click closes it at once. showDialog closes any instance already
 * under the same tag before showing a new one.
 */
package io.obvibex.onlala.presentation.widgets.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentRequestNotificationDialogBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.extensions.setThrottleClickListener
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class RequestNotificationDialogFragment : Hilt_RequestNotificationDialogFragment() {
    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    private lateinit var binding: FragmentRequestNotificationDialogBinding
    private var onDismissListener: (() -> Unit)? = null
    /**
     * Assigned directly by showDialog instead of through the arguments bundle, so a fragment
     * recreated by the system starts with null here and neither grant path runs the callback.
     */
    private var afterGrantedPermission: (() -> Unit)? = null
    /**
     * Registered as a property initializer, so it runs at construction; the Activity Result API
     * requires registration before the fragment is created. The dialog is dismissed once the
     * permission result arrives.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) afterGrantedPermission?.invoke()
        dismiss()
    }
    /**
     * Lazy, so requireActivity() is first called on a button click, when the fragment is attached;
     * the controller gets the same grant callback as the launcher path.
     */
    private val notificationController by lazy {
        PermissionNotificationController(WeakReference(requireActivity()), {
            afterGrantedPermission?.invoke()
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the no-title style and full-screen theme
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRequestNotificationDialogBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSetNotification.setThrottleClickListener {
            // Captured by the wrapper below and read right after requestNotificationPermission
            // returns, so only a launch made during that call counts as requested.
            var isPermissionRequested = false
            notificationController.requestNotificationPermission(
                preferencesRepository.notificationEnabled,
                object : ActivityResultLauncher<String>() {
                    override fun launch(input: String, options: ActivityOptionsCompat?) {
                        isPermissionRequested = true
                        requestPermissionLauncher.launch(input, options)
                    }

                    override fun unregister() = requestPermissionLauncher.unregister()

                    override fun getContract() = requestPermissionLauncher.contract
                }
            )
            // A launched request dismisses the dialog when its result arrives.
            if (!isPermissionRequested) dismiss()
        }
        binding.btnClose.setThrottleClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    companion object {
        val TAG = "RequestNotificationDialogFragment"

        fun showDialog(activity: FragmentActivity, afterGrantedPermission: (() -> Unit)?) {
            val fm = activity.supportFragmentManager
            (fm.findFragmentByTag(TAG) as? RequestNotificationDialogFragment)?.dismiss()
            // newInstance goes through reflection and needs the public no-argument constructor.
            RequestNotificationDialogFragment::class.java.newInstance()
                .apply {
                    val args = bundleOf()
                    arguments = args
                    // Set after construction and before show, so the callback is in place before
                    // any click can happen.
                    this.afterGrantedPermission = afterGrantedPermission
                    show(fm, TAG)
                }
        }
    }
}
