/*
 * A Glide target that sets a loaded bitmap as a menu item's icon, and that logs an error and shows
 * a placeholder icon when loading fails.
 */
package io.obvibex.onlala.presentation.main

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.obvibex.onlala.R

import timber.log.Timber

class ProfileAvatarTarget(
    private val menuItem: MenuItem,
    private val activity: MainActivity
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Wrapping the bitmap with the activity's resources lets the drawable use the display
        // density.
        menuItem.icon = BitmapDrawable(activity.resources, resource)
    }

    /**
     * Clearing the load leaves the current icon as it is.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Timber.e("Avatar load failed")
        menuItem.setIcon(R.drawable.ic_profile_placeholder)
    }

}
