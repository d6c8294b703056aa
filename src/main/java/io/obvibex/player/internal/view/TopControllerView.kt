/*
 * Builds the player's top bar: optional left and right icon buttons, a title, a row of extra
 * action buttons and a picture-in-picture button. Content comes from Attributes through
 * bindAttributes, while bindPlayer hooks a listener that shows the PiP button only when the parent
 * MediaPlayerView reports PiP mode enabled. The parent is looked up on each access, so the PiP
 * features act only while this view sits directly inside a MediaPlayerView.
 */
package io.obvibex.player.internal.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import io.obvibex.player.MediaPlayerView
import io.obvibex.player.R
import io.obvibex.player.databinding.LayoutPlayerTopControllerBinding
import io.obvibex.player.model.Attributes
import io.obvibex.player.widget.PlayerButtonIcon

@Suppress("MemberVisibilityCanBePrivate")
internal class TopControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    PlayerControllerView {
    /**
     * Inflating with this as parent attaches the layout's views directly to this LinearLayout.
     */
    private val binding: LayoutPlayerTopControllerBinding =
        LayoutPlayerTopControllerBinding.inflate(LayoutInflater.from(context), this)
    internal var onLeftActionListener: ((View) -> Unit)? = null
    internal var onRightActionListener: ((View) -> Unit)? = null

    private val actionMargin by lazy {
        resources.getDimensionPixelSize(
            R.dimen.margin_xx
        )
    }

    /**
     * PiP visibility is rechecked on each playing-state change; the isPlaying value itself is
     * ignored.
     */
    private val playerListener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            binding.ibPip.visibility =
                if (mediaPlayerView?.isPipModeEnable() == true) VISIBLE else GONE
        }
    }

    private val mediaPlayerView: MediaPlayerView?
        get() {
            return (parent as? MediaPlayerView)
        }

    init {
        binding.ibLeftAction.setOnClickListener { onLeftActionListener?.invoke(it) }
        binding.ibRightAction.setOnClickListener { onRightActionListener?.invoke(it) }
        binding.ibPip.setOnClickListener {
            mediaPlayerView?.let { mediaPlayer ->
                mediaPlayer.enterPipModeManual()

                // After switching the parent into PiP, launching the home screen sends the app to
                // the background; FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity
                // context.
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(homeIntent)
            }
        }

        // The medium dimension sets top and bottom padding, the base one start and end.
        val margin = resources.getDimensionPixelSize(R.dimen.player_controller_padding_medium)
        val padding = resources.getDimensionPixelSize(R.dimen.player_controller_padding)
        setPadding(padding, margin, padding, margin)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun bindPlayer(player: ExoPlayer) {
        // Removing first keeps repeated binds to the same player from registering the listener
        // twice; the direct call syncs the PiP button with the current state without waiting for a
        // change.
        player.removeListener(playerListener)
        player.addListener(playerListener)
        playerListener.onIsPlayingChanged(player.isPlaying)
    }

    override fun bindAttributes(attributes: Attributes) {
        val leftAction = attributes.topLeftDrawable
        binding.ibLeftAction.setIcon(leftAction)
        // A null drawable hides the button.
        binding.ibLeftAction.visibility = if (leftAction != null) VISIBLE else GONE

        val rightAction = attributes.topRightDrawable
        binding.ibRightAction.setIcon(rightAction)
        binding.ibRightAction.visibility = if (rightAction != null) VISIBLE else GONE

        TextViewCompat.setTextAppearance(binding.tvPlayerTitle, attributes.titleTextAppearance)
        binding.tvPlayerTitle.text = attributes.title
        // Falls back to the bundled top controller drawable when Attributes supplies none.
        background =
            attributes.topControllerBackground ?: ContextCompat.getDrawable(
                context,
                R.drawable.bg_player_controller_top
            )
    }

    /**
     * Replaces any earlier actions. The cast works because addView gives a view without params
     * LinearLayout's default params, which are margin params; each action then gets actionMargin
     * as its end margin.
     */
    fun addActions(actions: List<PlayerButtonIcon>) {
        binding.llActions.removeAllViews()
        for (action in actions) {
            binding.llActions.addView(action)
            val margins = action.layoutParams as MarginLayoutParams
            margins.marginEnd = actionMargin
            action.layoutParams = margins
        }
    }
}
