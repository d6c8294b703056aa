/*
 * Extension helpers for Android views, covering image loading, text trimming, list scrolling,
 * click handling and small layout tweaks. Image calls funnel into displayImage:
 * displayAdaptiveImage first tries a size-specific URL, and displayAvatar wraps it with avatar
 * placeholders. FailedImageUrlCache is shared state that remembers resized URLs that failed, so
 * later calls go straight to the original URL. Most click helpers build on
 * setThrottleClickListener, and setAuthenticatedClickListener adds tracking and a sign-in step in
 * front of the caller's listener. Text helpers such as getTrimmedText and getLineText read the
 * TextView's layout, so the view must already be laid out when they run.
 */
package io.obvibex.onlala.extensions

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.IBinder
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.resizeImageUrl
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.SignInState

import io.obvibex.core.base.views.SimpleAnimationListener
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.LayoutTopBarBinding
import io.obvibex.onlala.domain.models.AspectRatio
import io.obvibex.onlala.domain.models.LoginRequireSource
import io.obvibex.onlala.domain.models.tracking_source_context.ItemWatchNowSourceContext
import io.obvibex.onlala.extensions.onlala.enableDrm
import io.obvibex.onlala.extensions.onlala.goToProviderProfile
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.tracking.TrackingGateway
import io.obvibex.onlala.utils.FailedImageUrlCache
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.extension.asActivity
import io.obvibex.player.model.VideoResolution
import io.obvibex.player.widget.AgeClassificationView

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.math.abs
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * The cart badge shows counts up to this value as digits and anything larger as "9+".
 */
private const val MAX_TOTAL_CART_VALUE_DISPLAYED = 9
/**
 * Counts below this value keep the badge invisible.
 */
private const val MIN_TOTAL_CART_VALUE_DISPLAYED = 1

/**
 * An invalid or null URL returns silently and leaves whatever the view already shows.
 */
fun ImageView.displayBlurImage(url: String?) {
    if (!URLUtil.isValidUrl(url)) {
        return
    }
    Glide.with(context)
        .load(url)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(5, 25)))
        .transition(DrawableTransitionOptions.withCrossFade())
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .into(this)
}

/**
 * Loads a URL resized to the view's measured size, falling back to the original URL when the
 * resized one fails.
 */
fun ImageView.displayAdaptiveImage(
    url: String?,
    defaultImgRes: Int? = null,
    placeholderRes: Int = R.drawable.image_placeholder,
) {
    // Post so the view is measured before building the resized image url.
    post {
        // The measured size is read inside post, after the view has been laid out.
        val actualImageUrl =
            resizeImageUrl(measuredWidth, measuredHeight, url.orEmpty())
        // A resized URL that failed before is skipped, so the original loads at once instead of
        // failing a second time.
        val isImageWrongFormat =
            FailedImageUrlCache.contain(actualImageUrl)
        if (isImageWrongFormat) {
            // The original URL goes through the normal path with no failure callback, so there is
            // no second fallback.
            displayImage(
                url, defaultImgRes, placeholderRes,
            )
            return@post
        }
        // The callback runs both for a synchronous invalid-URL rejection and for an asynchronous
        // Glide failure of the resized URL.
        displayImage(
            actualImageUrl, defaultImgRes, placeholderRes,
        ) {
            // Can not process the resized url, load original.
            FailedImageUrlCache.put(actualImageUrl)
            // Skip loading when the activity is already destroyed.
            val isDestroyed = context?.asActivity()?.isDestroyed == true
            if (!isDestroyed) {
                displayImage(
                    url, defaultImgRes, placeholderRes
                )
            }
        }
    }
}

/**
 * Shows a default image or a placeholder right away, then loads the URL as a bitmap with a
 * cross-fade and the original data cached on disk.
 */
fun ImageView.displayImage(
    url: String?,
    defaultImgRes: Int? = null,
    placeholderRes: Int = R.drawable.image_placeholder,
    onLoadFailed: (() -> Unit)? = null,
) {
    val isDestroyed = context?.asActivity()?.isDestroyed == true
    // Loading is skipped when the view's context resolves to an activity that is already
    // destroyed.
    if (isDestroyed) {
        // Try not to load the image within a dead context.
        return
    }

    // With a default resource it becomes the image and the background is left as is. Without one,
    // the placeholder becomes the background and the image is cleared, so a recycled view does not
    // keep showing its previous picture.
    defaultImgRes?.let {
        setImageResource(it)
    } ?: run {
        setBackgroundResource(placeholderRes)
        setImageDrawable(null)
    }

    // An invalid URL reports failure synchronously, before any Glide request is made.
    if (!URLUtil.isValidUrl(url)) {
        onLoadFailed?.invoke()
        return
    }

    Glide.with(context)
        .asBitmap()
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
                // Posting runs the background change and the callback through the view's message
                // queue rather than directly inside Glide's callback.
                post {
                    setBackgroundResource(placeholderRes)
                    onLoadFailed?.invoke()
                }
                // Returning false lets Glide go on with its own failure handling for the target.
                return false

            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap?>,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                post {
                    // Clearing the placeholder background keeps it from showing through
                    // transparent parts of the loaded bitmap.
                    setBackgroundResource(0)
                    invalidate()
                }
                // Returning false lets Glide put the bitmap into this view itself.
                return false
            }
        })
        .into(this)
}

/**
 * Load the URL and show the image only when loading is successfully completed.
 */
fun ImageView.displayImageWhenReady(
    url: String?,
    onLoadCompleted: ((Bitmap) -> Unit)? = null,
    onLoadFailed: (() -> Unit)? = null,
    defaultImgRes: Int? = null,
) {
    // Unlike displayImage, there is no placeholder background, and an invalid URL returns without
    // calling onLoadFailed.
    defaultImgRes?.let {
        setImageResource(it)
    }
    if (!URLUtil.isValidUrl(url)) {
        return
    }

    // preload() runs the request without binding it to this view; the listener below is the only
    // thing that shows the result.
    Glide.with(context)
        .asBitmap()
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
                onLoadFailed?.invoke()
                // Returning true marks the failure as handled.
                return true
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap?>,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                // The bitmap is set only when Glide delivers a non-null resource; the completion
                // callback gets that same bitmap.
                resource?.let {
                    setImageBitmap(it)
                    onLoadCompleted?.invoke(resource)
                }
                // Returning true stops Glide from passing the resource on; the bitmap has already
                // been set by hand above.
                return true
            }
        }).preload()
}

fun ImageView.displayAvatar(
    avatarUrl: String?,
    placeholderRes: Int = R.drawable.image_placeholder_provider,
) {
    // When there is no usable URL the placeholder is the background. Otherwise the shark colour
    // sits behind the image, and displayImage later clears it on success or swaps it for the
    // placeholder on failure.
    if (avatarUrl.isNullOrBlank() || !URLUtil.isValidUrl(avatarUrl))
        setBackgroundResource(placeholderRes)
    else
        setBackgroundResource(R.color.shark)
    // Passing the placeholder as the default image also keeps displayImage from touching the
    // background before loading.
    displayImage(avatarUrl, placeholderRes, placeholderRes)
}

/**
 * Adjust the view size base on the given ratio and the defined width
 * @param ratio: the ratio of the width on height.
 * @param width: define the width of the view.
 * @param height: define the height of the view. This is used when width = null.
 */
fun ImageView.applyRatio(ratio: AspectRatio, width: Int? = null, height: Int? = null) {
    // At least one dimension is required. When both are given, width wins and height is ignored.
    if (width == null && height == null) return

    layoutParams = layoutParams.apply {
        width?.let {
            this.width = it
            // The height is derived from the width through the ratio's calHeight.
            this.height = ratio.calHeight(it)
        } ?: run {
            // height cannot be null here, because width is null and the early return already
            // excluded both being null.
            this.width = ratio.calWidth(height!!)
            this.height = height
        }
    }
}

/**
 * Adjust the view size base on the given ratio and the defined resource width
 * @param ratio: the ratio of the width on height.
 * @param widthRes: the resource id of the width.
 * @param heightRes: the resource id of the height.
 */
fun ImageView.applyRatioRes(ratio: AspectRatio, widthRes: Int? = null, heightRes: Int? = null) {
    if (widthRes == null && heightRes == null) return

    // Dimension resources are converted to whole pixels before being applied.
    val width = widthRes?.let { resources.getDimensionPixelSize(it) }
    val height = heightRes?.let { resources.getDimensionPixelSize(it) }

    applyRatio(ratio, width, height)
}

fun View.setBackgroundRipple() {
    // The theme attribute is resolved with reference-following enabled, so resourceId names the
    // actual ripple drawable.
    val value = TypedValue()
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        value,
        true
    )
    setBackgroundResource(value.resourceId)
}

/**
 * When the text runs past collapseLine lines, builds the first collapseLine lines with the last
 * one shortened so that it plus "... " and the see-more string fits in 97% of the content width.
 * The original CharacterStyle spans are copied over, and the given spans are applied to the
 * suffix. Shorter text is returned unchanged.
 */
fun TextView.getTrimmedText(spans: Array<Any>, collapseLine: Int): CharSequence {
    return if (lineCount > collapseLine) {
        var approxText = text
        val text = approxText as? Spanned
        val characterStyles = text?.getSpans(
            0,
            text.length,
            CharacterStyle::class.java
        )
        val expandMoreText =
            "... " + resources.getString(R.string.see_more_capitalize_first_char)
        approxText = SpannableStringBuilder().let { sb ->
            for (i in 0 until collapseLine) {
                // Only the final kept line is shortened; earlier lines are copied whole.
                if (i >= collapseLine - 1) {
                    val line = getLineText(i)
                    val lastIndex = line.length
                    var widthChars: String
                    var cursorPosition = lastIndex
                    // Drops one character from the end per pass until the line plus suffix fits,
                    // or until the cursor reaches 0. For a 30-character line, the first pass
                    // measures all 30 characters, the next measures 29, and so on; at least the
                    // first character is always kept.
                    do {
                        widthChars = line.substring(0, cursorPosition)
                        cursorPosition -= 1
                    } while (cursorPosition > 0 &&
                        paint.measureText("$widthChars$expandMoreText") > (width - paddingStart - paddingEnd) * 0.97f
                    )
                    // Trimming removes the trailing space or newline, so the suffix follows the
                    // last word directly.
                    sb.append(widthChars.trim())
                } else {
                    sb.append(getLineText(i))
                }
            }
            // The kept text is a prefix of the original, so span offsets still line up. Spans that
            // start at or after the cut are dropped, and ends past the cut are clamped.
            if (text != null && characterStyles != null) {
                characterStyles.forEach { characterStyle ->
                    val start = text.getSpanStart(characterStyle)
                    val end = text.getSpanEnd(characterStyle)
                    if (start < sb.length) sb.setSpan(
                        characterStyle,
                        start,
                        minOf(end, sb.length),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Every given span covers only the appended "... see more" suffix, from its first
            // character to the end.
            spans.let { spanArray ->
                val index = sb.length
                sb.append(expandMoreText)
                spanArray.forEach { span -> sb.setSpan(span, index, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
            }
            sb
        }
        // The result is frozen into an immutable SpannedString.
        SpannedString(approxText)
    } else {
        text
    }
}

fun TextView.getLineText(lineIndex: Int): String {
    // Line bounds come from the current layout, and the end is clamped to the text length. The
    // layout must not be null.
    return text.subSequence(layout.getLineStart(lineIndex), min(text.length, layout.getLineEnd(lineIndex))).toString()
}

fun TextView.applyStrikeThruText() {
    // OR-ing the flag keeps the paint's other flags.
    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.getTextWidth(text: String): Float {
    return this.paint.measureText(text)
}

/**
 * Jumps instantly so that an off-screen target lands roughly mid-screen instead of at the edge.
 * Nothing happens if the target is already visible or the adapter is missing or empty.
 */
fun RecyclerView.scrollItemToCenter(position: Int, @DimenRes itemHeightRes: Int) {
    if (adapter == null) {
        return
    }
    val itemsCount = adapter?.itemCount?.takeIf { it > 0 } ?: return
    val layoutManager = layoutManager as? LinearLayoutManager
    // -1 is used when there is no LinearLayoutManager or nothing is visible. In that case any
    // non-negative position counts as below the visible range.
    val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: -1
    val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: -1
    val isItemVisible = position in firstVisibleItem..lastVisibleItem
    if (!isItemVisible) {
        // Visible positions give the count directly. Otherwise it is estimated from the view
        // height, for example 800 px / 100 px items = 8, giving an offset of 4.
        val visibleItemCount = if (firstVisibleItem != -1 && lastVisibleItem != -1) {
            lastVisibleItem - firstVisibleItem
        } else {
            val listItemHeight = resources.getDimensionPixelSize(itemHeightRes)
            val maxVisibleItemCount = height / listItemHeight
            maxVisibleItemCount
        }
        val offset = visibleItemCount / 2
        // The jump overshoots in the scroll direction by half a screen, so the target ends up
        // about mid-screen. For example, with 10..19 visible and position 40, the count is 9 and
        // the offset is 4, so the list scrolls to 44.
        val positionToScroll = if (position > lastVisibleItem) {
            position + offset
        } else {
            position - offset
        }
        // Clamping keeps the overshoot inside the adapter's valid positions.
        scrollToPosition(positionToScroll.coerceIn(0, itemsCount - 1))
    }
}

suspend fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
    val layoutManager = layoutManager as? LinearLayoutManager
    val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: -1
    val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: -1
    val isItemVisible = position in firstVisibleItem..lastVisibleItem
    // A visible target is left alone unless it is the first visible item, which is still scrolled
    // so that it snaps fully into place.
    if (isItemVisible && position != firstVisibleItem) return

    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun getHorizontalSnapPreference(): Int = snapMode
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // calculateSpeedPerPixel returns milliseconds per pixel, so the factor of 3 makes the
            // short realignment of the first visible item three times slower.
            val defaultSpeedRate = 3f.takeIf { position == firstVisibleItem } ?: 1f
            return super.calculateSpeedPerPixel(displayMetrics) * defaultSpeedRate
        }
    }

    // Targets more than 10 items away are first jumped to within 10 items, then smooth-scrolled.
    // With first visible item 5 and position 50, the list jumps to 40; with first visible 50 and
    // position 5, it jumps to 15.
    val instantScrollingOffset = 10
    val differenceBetweenSelectedAndVisiblePosition = position - firstVisibleItem
    if (abs(differenceBetweenSelectedAndVisiblePosition) > instantScrollingOffset) {
        val finalPosition = position + (instantScrollingOffset * if (differenceBetweenSelectedAndVisiblePosition > 0) -1 else 1)
        layoutManager?.scrollToPositionWithOffset(finalPosition, 0)
        // Waiting one frame lets the jump be laid out before the smooth scroller measures its
        // path.
        awaitFrame()
    }

    smoothScroller.targetPosition = position
    // With no layout manager attached, no scroll starts.
    this.layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Set On Click listener that ignores clicks within 300 ms of the previous one.
 */
fun View.setThrottleClickListener(onClickListener: View.OnClickListener?) {
    // A null listener clears any existing click listener.
    onClickListener ?: run {
        setOnClickListener(null)
        return
    }

    setOnClickListener(object : View.OnClickListener {
        // Each call creates a fresh listener, so the throttle timestamp is never shared between
        // views or between calls.
        var lastTimeClicked: Long = 0

        override fun onClick(v: View?) {
            // A click counts only if strictly more than 300 ms have passed. Ignored clicks do not
            // reset the timestamp, so the window runs from the last accepted click.
            if ((System.currentTimeMillis() - lastTimeClicked) > 300L) {
                lastTimeClicked = System.currentTimeMillis()
                onClickListener.onClick(v)
            }
        }
    })
}

/**
 * Set on Click listener with authentication check.
 * If the view belongs to a BaseActivity, sign-in is required before the given task runs;
 * otherwise the given task runs directly.
 */
fun View.setAuthenticatedClickListener(
    hasThrottle: Boolean = true,
    windowToken: (() -> IBinder?)? = null,
    onLoginSuccess: (() -> Unit)? = null,
    sourceContext: LoginRequireSource? = null,
    titleDialog: String = getString(R.string.log_in_to_continue),
    trackingAction: Pair<String, Map<String, Any?>>? = null,
    onClickListener: View.OnClickListener
) {
    val listener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The login-required event is sent only when sourceContext is non-null and the sign-in
            // state is not USER.
            sourceContext.takeIf{ CommonState.signInState.value != SignInState.USER }?.let {
                TrackingGateway.userLoginRequired(it)
            }
            // The tracking action fires on every accepted click, before any sign-in step.
            trackingAction?.let { (eventName, data) ->
                TrackingGateway.executeTrackingAction(eventName, data)
            }

            // When the context is not a BaseActivity, the listener runs with no sign-in step.
            when (val activity = context.asActivity()) {
                is BaseActivity -> {
                    activity.requireSignIn(
                        windowToken = windowToken?.invoke(),
                        dialogTitle = titleDialog,
                        action = {
                            if (it) {
                                onLoginSuccess?.invoke()
                            } else {
                                onClickListener.onClick(v)
                            }
                        }
                    )
                }
                else -> onClickListener.onClick(v)
            }
        }
    }
    // With throttling on, the 300 ms window also covers the tracking calls above.
    if (hasThrottle) {
        setThrottleClickListener(listener)
    } else {
        setOnClickListener(listener)
    }
}

fun View.setOnClickWatchContent(item: Item, sourceContext: LoginRequireSource? = null, onWatchClickListener: View.OnClickListener) {
    // Either flag sends the click through the authenticated path with "Content Watch Now"
    // tracking. Otherwise the click is only throttled and not tracked.
    val isGuestWatchable = item.enableDrm || item.isRequireLogin
    // The source context is always SUB_HOMEPAGE_SCREEN, whichever screen calls this.
    val watchParams = TrackingGateway.buildContentWatchNowParams(item, ItemWatchNowSourceContext.SUB_HOMEPAGE_SCREEN)
    if (isGuestWatchable) {
        setAuthenticatedClickListener(sourceContext = sourceContext, trackingAction = "Content Watch Now" to watchParams, onClickListener = onWatchClickListener)
    } else {
        setThrottleClickListener(onWatchClickListener)
    }
}

fun EditText.showSoftKeyboard() {
    // Focus is requested first, so the input method attaches to this field.
    requestFocus()
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun LayoutTopBarBinding.setupView(text: String?, btnBackClickListener: View.OnClickListener?) {
    // A null listener clears the back button's click handler.
    btnBack.setThrottleClickListener(btnBackClickListener)
    tvTitle.text = text
}

fun View.showToastForFollowState(followMessage: String, unfollowMessage: String, isFollowing: Boolean) {
    // Following shows a green check icon; unfollowing shows a warning icon.
    this.showSnackbar(message = if (isFollowing) followMessage else unfollowMessage,
        startIconRes = if (isFollowing) R.drawable.ic_green_check_circle else R.drawable.ic_warning)
}

/**
 * Measure the desire text view width and check whether it exceeds the screen width or not.
 * If it exceeds, onResize receives a value between [0, 1] to specify how much percentage it should take up.
 */
fun ConstraintLayout.resizeTextSize(
    textViewLeftRightPadding: Int = 0,
    onResize: ((percentage: Float) -> Unit)? = null,
) {
    // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the width the content wants with
    // no constraint.
    measure(0, 0)
    val desiredWidth = measuredWidth

    val screenWidth = resources.displayMetrics.widthPixels
    val marginStart = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    // The left margin is subtracted twice, as if the right margin were equal. For example, a 1080
    // px screen with a 16 px margin and 32 px padding leaves 1016 px; a desired width of 1270 px
    // then gives onResize(0.8).
    val availableWidth = screenWidth - (marginStart * 2) - textViewLeftRightPadding

    if (desiredWidth > availableWidth) {
        onResize?.invoke(availableWidth.toFloat() / desiredWidth)
    }
}

fun RecyclerView.reloadView() {
    val adapter = this.adapter
    val layoutManager = this.layoutManager
    // Detaching and reattaching the adapter and layout manager makes the RecyclerView drop its
    // current item views and bind them again. The layout manager is restored before the adapter.
    this.adapter = null
    this.layoutManager = null
    this.layoutManager = layoutManager
    this.adapter = adapter
}

fun View.fadeIn() {
    // The view is made visible before the animation starts, so the fade-in can be seen.
    visibility = View.VISIBLE
    val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    startAnimation(anim)
}

fun View.fadeOut() {
    val anim = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    anim.setAnimationListener(object : SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation?) {
            // GONE is applied only when the animation ends, so the view stays in place while
            // fading.
            visibility = View.GONE
        }
    })
    startAnimation(anim)
}

fun ImageView.setOnClickToBackToHome() = setThrottleClickListener { _ ->
    val mainActivity = context.asActivity() as? MainActivity
    // Nothing happens when the context is not a MainActivity.
    mainActivity?.backToHome()
}

fun EditText.textChanges(): Flow<String> {
    // The StateFlow starts at "", so collectors get "" first even if the field already has text.
    // Equal consecutive values are not emitted again.
    val flow = MutableStateFlow<String>("")
    // Each call adds another watcher to the field.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            flow.value = s?.toString().orEmpty()
        }
    })
    return flow
}

fun SwipeRefreshLayout.setupSwipeRefresh(
    positionCircleProcess: Int = 1,
    onRefresh: (() -> Unit)? = null
) {
    setOnRefreshListener {
        onRefresh?.invoke()
    }
    setColorSchemeResources(R.color.heliotrope)
    // The spinner's end offset is positionCircleProcess pixels, its start is 0, and it is not
    // scaled.
    setProgressViewOffset(
        false,
        0,
        positionCircleProcess
    )
}

/**
 * Trim the hint of the EditText to ensure that it does not exceed the view.
 */
fun EditText.ellipsizeHint() {
    val ellipsis = "..."
    // Needs a measured width. Each pass cuts the hint to l characters and appends "...", with l
    // dropping by one each time. For a 20-character hint, l starts at 16, so the first pass gives
    // 16 + 3 = 19 characters, then 18, and so on, until it fits or l reaches 0.
    var hint = hint.toString()
    var l = hint.length - ellipsis.length - 1
    val availableWidth = width - paddingStart - paddingEnd
    while (paint.measureText(hint) > availableWidth && l > 0) {
        hint = hint.substring(0, l)
        hint += ellipsis
        l--
    }
    this.hint = hint
}

fun TextView.setDrawableRightClickListener(callback: () -> Unit) {
    setOnTouchListener{ v, event ->
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP) {
            // Index 2 of compoundDrawables is the right drawable; left, top, right, bottom is the
            // array order.
            val rightDrawable = compoundDrawables[2]
            if (rightDrawable != null) {
                // Touch area around the right drawable, including its padding
                val minSizeWithPadding = rightDrawable.bounds.width() + compoundDrawablePadding * 2
                val heightWithPadding = rightDrawable.bounds.height() + compoundDrawablePadding * 2
                val top = ((height - heightWithPadding) / 2).coerceAtLeast(0)
                val clickArea = Rect(
                    width - paddingEnd - minSizeWithPadding,
                    top,
                    width - paddingEnd,
                    top + heightWithPadding,
                )
                val isClicked = clickArea.contains(event.x.toInt(), event.y.toInt())
                // DOWN and UP inside the area are both consumed, but the callback runs only on UP.
                if (isClicked && event.action == MotionEvent.ACTION_UP) {
                    callback.invoke()
                }
                return@setOnTouchListener isClicked
            }
        }
        // Touches outside the area, other actions, or no right drawable return false, so the
        // TextView handles them normally.
        false
    }
}

fun ShapeableImageView.setupProviderProfileAvatar(profile: Provider?) {
    val avatarUrl = profile?.iconUrl
    // The avatar is hidden when there is no icon URL, yet displayImage still runs and shows the
    // placeholder.
    visibility = if (avatarUrl.isNotNullOrBlank()) View.VISIBLE else View.GONE
    displayImage(avatarUrl, placeholderRes = R.drawable.image_placeholder_provider)
    // A tap opens the provider profile only when a profile was given.
    setThrottleClickListener {
        profile?.let {
            it.goToProviderProfile(context)
        }
    }
}
/**
 * Generate an icon drawable sized to the button's icon size.
 */
fun MaterialButton.generateIconDrawable(@DrawableRes id: Int): Drawable? {
    // iconSize is the button's icon size in pixels; the drawable gets square bounds of that size.
    val size = iconSize
    ResourcesCompat.getDrawable(context.resources, id, null)?.apply {
        setBounds(
            0,
            0,
            size,
            size
        )
        // Returns the sized drawable; null is returned only when getDrawable yields null.
        return this
    }
    return null
}

fun TextView.setDrawableWithSize(
    @DimenRes size: Int = R.dimen.size_1_5x,
    @DrawableRes startId: Int? = null,
    @DrawableRes topId: Int? = null,
    @DrawableRes endId: Int? = null,
    @DrawableRes bottomId: Int? = null,
) {
    // One square pixel size is used for all four drawables. setCompoundDrawablesRelative keeps
    // these bounds, and start and end follow the layout direction.
    val floatSize = resources.getDimensionPixelSize(size)
    val start = startId?.let { ResourcesCompat.getDrawable(context.resources, it, null) }
    start?.setBounds(0, 0, floatSize, floatSize)
    val top = topId?.let { ResourcesCompat.getDrawable(context.resources, it, null) }
    top?.setBounds(0, 0, floatSize, floatSize)
    val end = endId?.let { ResourcesCompat.getDrawable(context.resources, it, null) }
    end?.setBounds(0, 0, floatSize, floatSize)
    val bottom = bottomId?.let { ResourcesCompat.getDrawable(context.resources, it, null) }
    bottom?.setBounds(0, 0, floatSize, floatSize)
    // A null id leaves that side empty, which also clears any drawable already there.
    setCompoundDrawablesRelative(start, top, end, bottom)
}

/**
 * Execute the given action on this view and all of its descendants.
 */
fun View.walkDown(action: (View) -> Unit) {
    // Visits in pre-order, so a group gets the action before its children.
    if (this is ViewGroup) {
        action.invoke(this)
        children.forEach {
            it.walkDown(action)
        }
    } else {
        action.invoke(this)
    }
}

fun TextView.bindCartCount(count: Int?) {
    // A null count hides the badge but keeps its space and leaves the text as it was.
    visibility = count?.let {
        // Zero or negative counts set the text but keep the badge invisible.
        if (it < MIN_TOTAL_CART_VALUE_DISPLAYED) {
            text = it.toString()
            View.INVISIBLE
        } else {
            // Counts above 9 read "9+", so 12 shows "9+" while 7 shows "7".
            text = if (it > MAX_TOTAL_CART_VALUE_DISPLAYED) String.format(
                "%s+",
                MAX_TOTAL_CART_VALUE_DISPLAYED
            ) else it.toString()
            View.VISIBLE
        }
    } ?: View.INVISIBLE
}

fun View.setMargin(size: Int) = this.setMargin(size, size, size, size)

fun View.setMargin(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.leftMargin = left
        this.topMargin = top
        this.rightMargin = right
        this.bottomMargin = bottom
        // Assigning the params back makes the new margins take effect.
        layoutParams = this
    }
}

fun MediaPlayerView.applyMaxResolution(formatContent: FormatContent) {
    // Looks up the configured max resolution for this format. If any part of the config chain is
    // null, the player is left unchanged.
    config.data?.configuration?.player?.maxResolution?.get(formatContent)?.let {
        // Only the max video resolution changes; it is built from minSize in both dimensions, and
        // the other player attributes are copied as they are.
        playerAttributes = playerAttributes.copy(
            maxVideoResolution = VideoResolution.fromVideoSize(it.minSize, it.minSize),
        )
    }
}

fun AgeClassificationView.applyAppStyle() {
    applyTextAppearance(R.style.Text_TextXL_Bold, R.style.Text_TextSM_Medium)
}

fun <T : Any> View.findInstance(clazz: KClass<T>): T? {
    // The search checks the view itself, then the fragment tagged on it, then its parents up to
    // the android.R.id.content view, and finally the activity.
    if (clazz.isInstance(this)) {
        // The unchecked cast is guarded by the isInstance check just above.
        return this as T
    }
    this.fragmentOfView?.let {
        if (clazz.isInstance(it)) return it as T
    }
    (this.parent as? View)?.takeIf { it.id != android.R.id.content }?.let {
        // The parent's own search, including its activity fallback, is returned directly.
        return it.findInstance(clazz)
    }
    // Try context
    return context.asActivity()?.let {
        if (clazz.isInstance(it)) it as T else null
    }
}

val View.fragmentOfView: Fragment?
    get() {
        // The androidx fragment library sets this tag on a fragment's root view, so only that root
        // view yields a fragment; any other view yields null.
        val fragment: Fragment? = getTag(androidx.fragment.R.id.fragment_container_view_tag) as? Fragment
        return fragment
    }

var View.isAppear: Boolean
    get() = this.visibility == View.VISIBLE
    set(value) {
        // false means INVISIBLE, not GONE, so the view keeps its layout space. The getter treats
        // INVISIBLE and GONE alike as false.
        this.visibility = if (value) View.VISIBLE else View.INVISIBLE
    }
