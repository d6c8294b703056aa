package io.obvibex.onlala.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.lang.ref.WeakReference

/**
 * The drawable GlideHtmlImageGetter hands to Html at once. It draws nothing until Glide delivers
 * the bitmap; then it takes the bitmap's size (times density, or scaled to the text view's width
 * when matchParentWidth is set) and makes the text view lay its text out again.
 */
class BitmapDrawablePlaceholderKt(
    textView: TextView,
    private val density: Float,
    private val matchParentWidth: Boolean
) : BitmapDrawable(textView.resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)),
    Target<Bitmap> {

    private val container: WeakReference<TextView> = WeakReference(textView)

    private var drawable: Drawable? = null

    private var request: Request? = null

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

    private fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        val containerView = container.get() ?: return
        val drawableWidth = (drawable.intrinsicWidth * density).toInt()
        val drawableHeight = (drawable.intrinsicHeight * density).toInt()
        val maxWidth = containerView.width - containerView.paddingLeft - containerView.paddingRight
        // Wider images are scaled down to the text width; with matchParentWidth every image is
        // scaled to it, keeping its aspect ratio.
        if ((matchParentWidth || drawableWidth > maxWidth) && maxWidth > 0 && drawableWidth > 0) {
            val calculatedHeight = maxWidth * drawableHeight / drawableWidth
            drawable.setBounds(0, 0, maxWidth, calculatedHeight)
            setBounds(0, 0, maxWidth, calculatedHeight)
        } else {
            drawable.setBounds(0, 0, drawableWidth, drawableHeight)
            setBounds(0, 0, drawableWidth, drawableHeight)
        }
        // Setting the text again makes the text view measure the spans with the new bounds.
        containerView.text = containerView.text
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val containerView = container.get() ?: return
        setDrawable(BitmapDrawable(containerView.resources, resource))
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        placeholder?.let { setDrawable(it) }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        errorDrawable?.let { setDrawable(it) }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        placeholder?.let { setDrawable(it) }
    }

    override fun getSize(cb: SizeReadyCallback) {
        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    override fun removeCallback(cb: SizeReadyCallback) = Unit

    override fun setRequest(request: Request?) {
        this.request = request
    }

    override fun getRequest(): Request? = request

    override fun onStart() = Unit

    override fun onStop() = Unit

    override fun onDestroy() = Unit
}
