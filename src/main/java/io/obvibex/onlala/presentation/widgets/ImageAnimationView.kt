/*
 * Shows a static image and then replaces it with a looping frame animation built from a list of
 * URLs. `load` records the current id and either clears the cached animation or starts one.
 * `startAnimation` reuses a drawable from `CommonDrawableCache` or builds one by loading every
 * frame concurrently through Glide inside `lifecycleScope`. The finished animation is shown only
 * if its id still equals `requestAnimationId`. The view drives its own lifecycle from window
 * attach and detach, so detaching without the recycle flag moves it to DESTROYED.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import io.obvibex.onlala.domain.models.AspectRatio
import io.obvibex.onlala.domain.models.ThumbSize
import io.obvibex.onlala.extensions.applyRatioRes
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.presentation.widgets.layout.base.DestroyRequired
import io.obvibex.onlala.presentation.widgets.layout.base.RecyclerLayout
import io.obvibex.onlala.utils.CommonDrawableCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as its own `LifecycleOwner` so frame loading runs in `lifecycleScope` and is tied to this
 * view.
 */
class ImageAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeableImageView(
    context, attrs,
), LifecycleOwner, RecyclerLayout, DestroyRequired {

    companion object {
        /**
         * Milliseconds each frame stays on screen, so five frames loop once per second.
         */
        private const val FRAME_DURATION = 200
        private const val FRAME_OPTIMIZE_WIDTH_DEFAULT = 100
    }

    private var isRecycle = false
    override val lifecycle: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    private var currentId: String = ""
    /**
     * A different id stops the animation cached for `currentId`. The same id restarts it from the
     * cached drawable, or rebuilds it from the cached frame URLs. With no cached URLs,
     * `generateAnimationDrawable` returns at once.
     */
    var requestAnimationId = ""
        set(value) {
            field = value
            if (currentId != value) {
                CommonDrawableCache.get(currentId)?.stop()
            } else {
                startAnimation(currentId, CommonDrawableCache.getLinkCache(currentId) ?: listOf())
            }
        }

    init {
        lifecycle.currentState = Lifecycle.State.CREATED
        isFocusable = true
    }

    private var aspectRatio = AspectRatio.R_9_16
    private var frameWidthOverrideSize = FRAME_OPTIMIZE_WIDTH_DEFAULT
    /**
     * Height that Glide decodes each frame to, derived from the current aspect ratio and the frame
     * width.
     */
    private val frameHeightOverrideSize: Int
        get() {
            return aspectRatio.calHeight(frameWidthOverrideSize)
        }

    /**
     * Frames decode at half the given width. With the default of 100 they load 50 px wide, while
     * before any call the width stays at 100.
     */
    fun applyRatio(thumbSize: ThumbSize, widthSize: Int = FRAME_OPTIMIZE_WIDTH_DEFAULT) {
        aspectRatio = thumbSize.aspectRatio
        frameWidthOverrideSize = widthSize / 2
        applyRatioRes(aspectRatio, widthRes = thumbSize.widthRes)
    }

    fun load(id: String, image: String, urls: List<String>) {
        // Set before anything else so later `requestAnimationId` changes compare against this
        // item.
        currentId = id
        displayImage(image)
        if (urls.isEmpty()) {
            // With no frames there is nothing to animate, so any stale cached animation for this
            // id is dropped.
            CommonDrawableCache.remove(id)
        } else {
            startAnimation(id, urls)
        }
    }

    private fun startAnimation(id: String, urls: List<String>) {
        val drawable = CommonDrawableCache.get(id)
        if (drawable != null) {
            setImageDrawable(drawable)
            drawable.start()
        } else {
            generateAnimationDrawable(id, urls)
        }
    }

    private fun generateAnimationDrawable(id: String, urls: List<String>) {
        lifecycleScope.launch {
            if (urls.isEmpty()) return@launch

            val results = mutableListOf<Pair<Int, Drawable?>>()
            val tasks = mutableListOf<Job>()
            // Each frame loads in its own child job, so frames finish in any order; the index
            // paired with each result restores the order.
            urls.forEachIndexed { index, url ->
                tasks += launch {
                    results += loadFrame(index, url)
                }
            }
            tasks.joinAll()

            val animationDrawable = AnimationDrawable()
            if (results.size > 1) {
                // For example, completions for indices 2, 0, 1 become frames 0, 1, 2.
                results.sortBy { it.first }
            }
            results.map {
                // Frames that failed or were cleared are skipped, so the animation can have fewer
                // frames than URLs.
                it.second?.let {
                    animationDrawable.addFrame(it, FRAME_DURATION)
                }
            }
            animationDrawable.isOneShot = false

            // The URLs are stored with the drawable so the `requestAnimationId` setter can rebuild
            // the animation later.
            CommonDrawableCache.put(
                key = id,
                item = animationDrawable,
                urlFrames = urls
            )

            // The animation is cached either way but displayed only if this id is still the one
            // requested.
            if (id == requestAnimationId) {
                setImageDrawable(animationDrawable)
                animationDrawable.start()
            }
        }
    }

    // Resolves with a null drawable when the frame is cleared or fails to load
    internal suspend fun loadFrame(index: Int, url: String): Pair<Int, Drawable?> {
        // Each Glide callback resumes with the frame index, carrying the drawable on success and
        // null otherwise.
        return suspendCoroutine { cont ->
            Glide.with(context)
                .load(url)
                .override(frameWidthOverrideSize, frameHeightOverrideSize)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        if (cont.context.isActive) {
                            cont.resume(index to resource)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (cont.context.isActive) {
                            cont.resume(index to null)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (cont.context.isActive) {
                            cont.resume(index to null)
                        }
                    }
                })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A recycled view only drops back to CREATED, which keeps `lifecycleScope` alive for
        // reuse.
        if (isRecycle) {
            lifecycle.currentState = Lifecycle.State.CREATED
        } else {
            onDestroyed()
        }
    }

    override fun onDestroyed() {
        lifecycle.currentState = Lifecycle.State.DESTROYED
    }

    override fun setIsRecycler(isRecycle: Boolean) {
        this.isRecycle = isRecycle
    }
}
