/*
 * Html.ImageGetter that returns a placeholder drawable at once and later has Glide load the image
 * source as a bitmap into that same placeholder. The TextView is held weakly, so the getter does
 * not keep it alive.
 */
package io.obvibex.onlala.utils

import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import java.lang.ref.WeakReference

class GlideHtmlImageGetter(
    textView: TextView,
    densityAware: Boolean = false,
    private val matchParentWidth: Boolean = false,
    private val isSmall: Boolean = false
) : Html.ImageGetter {
    private val container: WeakReference<TextView> = WeakReference(textView)

    /**
     * Stays 1 unless densityAware is set in init.
     */
    private var density: Float = 1f

    init {
        if (densityAware) density = textView.resources.displayMetrics.density
    }

    override fun getDrawable(source: String?): Drawable? {
        val containerView = container.get() ?: return null
        // The third argument is true only when matchParentWidth is set and isSmall is not.
        val holder = BitmapDrawablePlaceholderKt(containerView, density, matchParentWidth && !isSmall)
        containerView.post { // call custom target to load drawable
            Glide.with(containerView.context)
                .asBitmap()
                .load(source)
                .into(holder)
        }
        return holder
    }
}
