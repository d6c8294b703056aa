/*
 * Wraps showing and dismissing a DialogFragment so that it logs and returns, instead of throwing,
 * when the FragmentManager has saved its state. safeShow checks the saved state, clears an older
 * dialog that uses the same tag, and refuses to re-add this instance before it calls show.
 */
package io.obvibex.core.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

fun DialogFragment.forceDismiss() {
    try {
        dismissNow()
    } catch (e: Exception) {
        // If the synchronous dismissal throws, the state-loss variant is tried and its own failure
        // is ignored.
        runCatching {
            dismissAllowingStateLoss()
        }
    }
}

fun DialogFragment.safeShow(manager: FragmentManager, tag: String?) {
    if (manager.isStateSaved) {
        Timber.e("Can't show ${this::class.java.simpleName} due to FragmentManager is in saved state")
        return
    }

    // A null tag skips this lookup, so no duplicate check takes place.
    val existingFragment = tag?.let { manager.findFragmentByTag(it) }

    // Dismiss existing dialog fragment with the same tag before showing
    existingFragment?.let {
        // An older dialog is dismissed synchronously, which frees the tag before this one is
        // added.
        if (it is DialogFragment) it.forceDismiss()
        else {
            // tag is already used by an ordinary Fragment
            Timber.e("Can't add a new fragment with same tag $tag")
            return
        }
    }

    // Stops the same instance from being shown twice while it is attached.
    if (isAdded && !isDetached) {
        Timber.e("Can't re-add ${this::class.java.simpleName}")
        return
    }

    show(manager, tag)
}

fun DialogFragment.safeDismiss() {
    val isFragmentManagerSaved = runCatching {
        // parentFragmentManager throws when no manager is attached; that becomes null, and the
        // dismissal is still attempted.
        parentFragmentManager.isStateSaved
    }.getOrNull()
    if (isFragmentManagerSaved == true) {
        Timber.e("Can't dismiss ${this::class.java.simpleName} due to FragmentManager is in saved state")
        return
    }

    runCatching {
        dismiss()
    }.onFailure {
        // If dismiss fails, the state-loss variant is tried, and any error it raises is swallowed.
        runCatching {
            dismissAllowingStateLoss()
        }
    }
}
