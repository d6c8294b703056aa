/*
 * Holds the player view's configuration in one immutable data class, with constructor defaults for
 * building it in code. The companion's fromAttributes builds the same object from a view's styled
 * XML attributes. It reads flat values from the TypedArray, groups some into nested objects
 * (player options, bottom controller, error view and subtitles), and passes everything to the
 * constructor. The two paths do not share every default, because the XML path resolves some
 * fallbacks from resources through the Context. The TypedArray must still be usable while
 * fromAttributes runs, since every value is read from it there.
 */
package io.obvibex.player.model

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import io.obvibex.player.core.R

/**
 * A data class for storing the multiple values of the MediaPlayerView's attributes.
 */
data class Attributes(
  val playerOptions: PlayerOptions = PlayerOptions(),
  val aspectRatio: VideoAspectRatio = VideoAspectRatio.AR_16_9,
  val controllerType: ControllerType = ControllerType.STANDARD,
  val controllerDisplaySecond: Int = 2,
  val topControllerBackground: Drawable? = null,
  val title: String? = null,
  val titleTextAppearance: Int = R.style.MediaPlayerTitleAppearance,
  val topRightDrawable: Drawable? = null,
  val topLeftDrawable: Drawable? = null,
  val progressDrawable: Drawable? = null,
  val playerLoadingIndeterminateDrawable: Drawable? = null,
  val progressThumbColor: Int = Color.WHITE,
  val actionButtonSize: Int = 50,
  val actionTextAppearance: Int = R.style.MediaPlayerActionTextAppearance,
  val isLive: Boolean = false,
  val bottomControllerAttributes: BottomControllerAttributes = BottomControllerAttributes(),
  val errorViewAttributes: ErrorViewAttributes = ErrorViewAttributes(),
  val preventScreenSleep: Boolean = true,
  val enableShutter: Boolean = true,
  val maxNumberRetry: Int = 0,
  val hasReplayButton: Boolean = true,
  val subtitleAttributes: SubtitleViewAttributes = SubtitleViewAttributes(),
  val useTextureSurface: Boolean = false,
  val enablePip: Boolean = false,
  val enableAutoRotation: Boolean = true,
  val isShowAppLogo: Boolean = false,
  val maxVideoResolution: VideoResolution = VideoResolution.VR_4320P,
) {

  companion object {
    /**
     * Every attribute is read with an explicit fallback, so an attribute missing from the layout
     * yields a default instead of failing. The array is only read and is not recycled here, so the
     * caller keeps ownership and recycles it after this returns. Because the function is internal,
     * only code in this module can call it. The Context is used only to resolve the color and
     * dimension fallbacks from resources.
     */
    internal fun fromAttributes(viewAttrs: TypedArray, context: Context): Attributes {
      // The player options are read first and bundled into one PlayerOptions. For example, a
      // layout without playerSeekIncrement gets an increment of 10, and one that sets it to 15
      // gets 15.
      val bufferForPlayback = viewAttrs.getInt(R.styleable.MediaPlayerView_playerBufferForPlayback, 3)
      val seekIncrement = viewAttrs.getInt(R.styleable.MediaPlayerView_playerSeekIncrement, 10)
      val playerLooping = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerLooping, false)
      val playerMute = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerMute, false)
      // The raw enum integer is mapped by ScaleType.fromValue, and 0 is passed when the attribute
      // is absent.
      val scaleType = ScaleType.fromValue(
        viewAttrs.getInt(
          R.styleable.MediaPlayerView_playerScaleType,
          0
        )
      )
      val playerCacheEnable = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerCacheEnable, false)
      val playerOption = PlayerOptions(
        bufferForPlayback = bufferForPlayback,
        playerSeekIncrement = seekIncrement,
        isLooping = playerLooping,
        scaleType = scaleType,
        cacheEnable = playerCacheEnable,
        isMute = playerMute
      )

      val aspectRatio = VideoAspectRatio.fromValue(viewAttrs.getInt(R.styleable.MediaPlayerView_playerAspectRatio, 0))
      // When no controller type is set, -1 is handed to ControllerType.fromValue. A missing
      // attribute therefore gives whatever that mapping returns for -1, which is not necessarily
      // the constructor default of STANDARD.
      val controllerType = ControllerType.fromValue(viewAttrs.getInt(R.styleable.MediaPlayerView_playerControllerType, -1))
      val controllerDisplaySecond = viewAttrs.getInt(R.styleable.MediaPlayerView_playerControllerDisplaySecond, 2)
      // TypedArray.getDrawable and getString return null for attributes the layout does not
      // define, so these fields stay null unless they are set.
      val topControllerBackground = viewAttrs.getDrawable(R.styleable.MediaPlayerView_playerTopControllerBackground)
      val title = viewAttrs.getString(R.styleable.MediaPlayerView_playerTitle)
      // getResourceId returns the style's resource id itself rather than resolving it. The bundled
      // title style is the fallback, the same as the constructor default.
      val titleTextAppearance = viewAttrs.getResourceId(R.styleable.MediaPlayerView_playerTitleTextAppearance, R.style.MediaPlayerTitleAppearance)
      val topRightDrawable = viewAttrs.getDrawable(R.styleable.MediaPlayerView_playerTopRightDrawable)
      val topLeftDrawable = viewAttrs.getDrawable(R.styleable.MediaPlayerView_playerTopLeftDrawable)
      val progressDrawable = viewAttrs.getDrawable(R.styleable.MediaPlayerView_playerProgressDrawable)
      // The XML path falls back to the playerPrimary color from resources, while code that uses
      // the constructor gets white.
      val progressThumbColor = viewAttrs.getColor(
        R.styleable.MediaPlayerView_playerProgressThumbColor,
        ContextCompat.getColor(context, R.color.playerPrimary)
      )
      // getDimensionPixelSize converts the dimension to whole pixels, and its fallback is the
      // player_center_button_size resource, also in pixels. The constructor default, by contrast,
      // is the plain number 50, which does not depend on screen density.
      val actionButtonSize = viewAttrs.getDimensionPixelSize(
        R.styleable.MediaPlayerView_playerActionButtonSize,
        context.resources.getDimensionPixelSize(R.dimen.player_center_button_size),
      )
      val actionTextAppearance = viewAttrs.getResourceId(R.styleable.MediaPlayerView_playerActionTextAppearance, R.style.MediaPlayerActionTextAppearance)
      val isLive = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerIsLive, false)

      // liveTitle is the only string here with a literal fallback, so a missing attribute yields
      // "Live" rather than null. By default full screen is enabled and the playback settings
      // button is hidden.
      val bottomControllerAttributes = BottomControllerAttributes(
        liveTitle = viewAttrs.getString(R.styleable.MediaPlayerView_playerLiveTitle) ?: "Live",
        liveTextAppearance = viewAttrs.getResourceId(R.styleable.MediaPlayerView_playerLiveTextAppearance, R.style.MediaPlayerLiveTextAppearance),
        durationTextAppearance = viewAttrs.getResourceId(R.styleable.MediaPlayerView_playerDurationTextAppearance, R.style.MediaPlayerActionTextAppearance),
        background = viewAttrs.getDrawable(R.styleable.MediaPlayerView_playerBottomControllerBackground),
        enableFullScreen = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerEnableFullScreen, true),
        hasPlaybackSettings = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerHasPlaybackSettingButton, false)
      )
      // The error icon and both texts may be null. Only the close-button flag (false) and the text
      // appearance get defaults.
      val errorViewAttributes = ErrorViewAttributes(
        errorIcon = viewAttrs.getDrawable(R.styleable.MediaPlayerView_playerErrorIcon),
        errorInfoText = viewAttrs.getString(R.styleable.MediaPlayerView_playerErrorInfoText),
        errorRetryText = viewAttrs.getString(R.styleable.MediaPlayerView_playerErrorRetryText),
        hasCloseButton = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerHasCloseButtonOnError, false),
        errorTextAppearance = viewAttrs.getResourceId(R.styleable.MediaPlayerView_playerErrorTextAppearance, R.style.MediaPlayerErrorTextAppearance)
      )
      // Screen-sleep prevention, the shutter and the replay button default to on, as they do in
      // the constructor.
      val preventScreenSleep = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerPreventScreenSleep, true)
      val enableShutter = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerEnableShutter, true)
      // When unset, the retry count defaults to 0, the same value as in the constructor.
      val maxNumberRetry = viewAttrs.getInt(R.styleable.MediaPlayerView_playerMaxNumberRetry, 0)
      val hasReplayButton = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerHasReplayButton, true)

      // The subtitle background is read as a color int, not a drawable, and defaults to
      // transparent. Padding and both margins share the subtitle_line_padding dimension as their
      // fallback, in pixels.
      val subtitleAttributes = SubtitleViewAttributes(
        textAppearance = viewAttrs.getResourceId(R.styleable.MediaPlayerView_playerSubtitleTextAppearance, R.style.PlayerSubtitleTextAppearance),
        gravity = viewAttrs.getInt(R.styleable.MediaPlayerView_playerSubtitleGravity, Gravity.CENTER_HORIZONTAL),
        background = viewAttrs.getColor(R.styleable.MediaPlayerView_playerSubtitleBackground, Color.TRANSPARENT),
        padding = viewAttrs.getDimensionPixelSize(
          R.styleable.MediaPlayerView_playerSubtitlePadding,
          context.resources.getDimensionPixelSize(R.dimen.subtitle_line_padding),
        ),
        marginHorizontal = viewAttrs.getDimensionPixelSize(
          R.styleable.MediaPlayerView_playerSubtitleMarginHorizontal,
          context.resources.getDimensionPixelSize(R.dimen.subtitle_line_padding),
        ),
        marginVertical = viewAttrs.getDimensionPixelSize(
          R.styleable.MediaPlayerView_playerSubtitleMarginVertical,
          context.resources.getDimensionPixelSize(R.dimen.subtitle_line_padding),
        )
      )
      // Texture surface and picture-in-picture default to off and auto rotation to on, matching
      // the constructor.
      val useTextureSurface = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerUseTextureSurface, false)
      val enablePip = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerEnablePip, false)
      val enableAutoRotation = viewAttrs.getBoolean(R.styleable.MediaPlayerView_playerEnableAutoRotation, true)
      val playerLoadingIndeterminateDrawable = viewAttrs.getDrawable(R.styleable.MediaPlayerView_playerLoadingIndeterminateDrawable)
      // The same value is used as both the maximum width and height
      val maxResolution = viewAttrs.getInt(R.styleable.MediaPlayerView_playerMaxVideoResolution, 4320)
      // When the attribute is absent, fromVideoSize receives (4320, 4320). A layout value of 1080
      // becomes fromVideoSize(1080, 1080).
      val maxVideoResolution = VideoResolution.fromVideoSize(maxResolution, maxResolution)

      // Arguments are passed by name, so their order need not follow the constructor. A field left
      // out here, such as isShowAppLogo, keeps its constructor default, false in that case.
      return Attributes(
        playerOptions = playerOption,
        aspectRatio = aspectRatio,
        controllerType = controllerType,
        controllerDisplaySecond = controllerDisplaySecond,
        topControllerBackground = topControllerBackground,
        title = title,
        titleTextAppearance = titleTextAppearance,
        topRightDrawable = topRightDrawable,
        topLeftDrawable = topLeftDrawable,
        progressDrawable = progressDrawable,
        playerLoadingIndeterminateDrawable = playerLoadingIndeterminateDrawable,
        progressThumbColor = progressThumbColor,
        actionButtonSize = actionButtonSize,
        actionTextAppearance = actionTextAppearance,
        isLive = isLive,
        bottomControllerAttributes = bottomControllerAttributes,
        errorViewAttributes = errorViewAttributes,
        preventScreenSleep = preventScreenSleep,
        enableShutter = enableShutter,
        maxNumberRetry = maxNumberRetry,
        hasReplayButton = hasReplayButton,
        subtitleAttributes = subtitleAttributes,
        useTextureSurface = useTextureSurface,
        enablePip = enablePip,
        enableAutoRotation = enableAutoRotation,
        maxVideoResolution = maxVideoResolution
      )
    }
  }
}
