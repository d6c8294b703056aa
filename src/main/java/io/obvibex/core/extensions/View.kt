/*
 * Extension helpers for views: a 300 ms click throttle, Glide image loading with placeholder and
 * failure callbacks, toolbar and back-button wiring built on the throttle, and Snackbars whose
 * stock content is replaced by a SnackBarView. The resource-id showSnackbar overload resolves its
 * string and delegates to the message version.
 */
package io.obvibex.core.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import io.obvibex.core.R
import io.obvibex.core.databinding.LayoutTopBarViewBinding
import io.obvibex.core.widget.SnackBarView
import timber.log.Timber

fun View.setThrottleClickListener(onClickListener: View.OnClickListener?) {
    // A null listener clears click handling instead of being wrapped.
    if (onClickListener == null) {
        setOnClickListener(null)
    } else {
        setOnClickListener(object : View.OnClickListener {
            var lastTimeClicked: Long = 0
            override fun onClick(v: View?) {
                // Passes only clicks more than 300 ms after the last accepted one, and only
                // accepted clicks move the timestamp: taps at 1000, 1200 and 1301 ms fire at 1000
                // and 1301.
                if (System.currentTimeMillis() - lastTimeClicked > 300) {
                    lastTimeClicked = System.currentTimeMillis()
                    onClickListener.onClick(v)
                }
            }
        })
    }
}

fun ImageView.displayImage(
    url: String?,
    defaultImgRes: Int? = null,
    placeholderRes: Int = R.drawable.image_place_holder,
    onLoadFailed: (() -> Unit)? = null,
) {
    val context: Context? = this.context
    val activity = context?.asActivity()
    // Skips loading only when the view's context resolves to an activity that is already
    // destroyed.
    if (context != null && (activity != null && activity.isDestroyed)) return

    // A default image replaces the placeholder; otherwise the placeholder shows as background with
    // no drawable in front.
    if (defaultImgRes != null) {
        setImageResource(defaultImgRes)
    } else {
        setBackgroundResource(placeholderRes)
        setImageDrawable(null)
    }

    // Null, empty or malformed URLs report failure right away without starting a request.
    if (!URLUtil.isValidUrl(url)) {
        onLoadFailed?.invoke()
        return
    }

    val view = this
    Glide.with(this.context)
        .`as`(Bitmap::class.java)
        .transition(BitmapTransitionOptions.withCrossFade())
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap?>,
                isFirstResource: Boolean,
            ): Boolean {
                // Work is posted to the view's queue; returning false leaves Glide to handle the
                // target as usual.
                view.post {
                    view.setBackgroundResource(placeholderRes)
                    onLoadFailed?.invoke()
                }
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any?,
                target: Target<Bitmap?>,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                view.post {
                    // Clears the placeholder background once the bitmap is in place.
                    view.setBackgroundResource(0)
                    view.invalidate()
                }
                return false
            }
        })
        .into(view)
}

fun LayoutTopBarViewBinding.setupToolbar(
    text: String?,
    btnBackClickListener: View.OnClickListener?,
) {
    btnBack.setThrottleClickListener(btnBackClickListener)
    tvTitle.text = text
}

fun View.setOnClickNavBack() {
    // Sends a back press through the dispatcher only when the context resolves to a
    // FragmentActivity; otherwise the click does nothing.
    setThrottleClickListener {
        this@setOnClickNavBack.context.asActivity()?.let { activity ->
            if (activity is FragmentActivity) {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}

@SuppressLint("RestrictedApi", "WrongConstant")
fun View.showSnackbar(
    message: String,
    @DrawableRes
    startIconRes: Int? = R.drawable.ic_info,
    @ColorInt
    tintColor: Int? = null,
    bottomPadding: Int? = null,
    attachOn: View? = null,
    @StringRes
    action: Int? = null,
    onClickListener: ((Int) -> Unit) = {},
    duration: Int = Snackbar.LENGTH_SHORT,
) {
    val view = attachOn ?: this
    try {
        // Text stays empty because all visible content comes from the SnackBarView added below.
        val snackbar = Snackbar.make(view, "", duration)

        val snackBarLayout: Snackbar.SnackbarLayout? = snackbar.view as? Snackbar.SnackbarLayout
        if (snackBarLayout != null) {
            snackBarLayout.setBackgroundColor(Color.TRANSPARENT)

            val snackView = SnackBarView(context)
            snackView.setText(message)
            startIconRes?.let {
                snackView.setStartIcon(it, tintColor)
            }
            // Extra space is added to the existing bottom padding: 16 plus 24 gives 40.
            bottomPadding?.let {
                val left = snackBarLayout.paddingLeft
                val top = snackBarLayout.paddingTop
                val right = snackBarLayout.paddingRight
                snackBarLayout.setPadding(
                    left, top, right, it + snackBarLayout.paddingBottom
                )
            }
            snackView.setAction(action, onClickListener)
            // Index 0 puts the custom view before the layout's stock children.
            snackBarLayout.addView(snackView, 0)
        }

        snackbar.show()
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}

@SuppressLint("RestrictedApi", "WrongConstant")
fun View.showSnackbar(
    @StringRes
    resId: Int,
    @DrawableRes
    startIconRes: Int = R.drawable.ic_info,
    @ColorInt
    tintColor: Int? = null,
    bottomPadding: Int? = null
) {
    // Only message, icon, tint and padding are passed, so this form has no action, attaches to
    // this view and lasts LENGTH_SHORT.
    showSnackbar(
        resources.getString(resId),
        startIconRes,
        tintColor,
        bottomPadding,
    )
}
