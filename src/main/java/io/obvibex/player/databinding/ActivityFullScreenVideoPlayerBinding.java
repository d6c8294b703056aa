/*
 * Binds the full-screen player activity layout, whose root view is itself a MediaPlayerView. There
 * are no child lookups: bind only checks and casts the root, so rootView and playerView refer to
 * the same object.
 */
package io.obvibex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.player.MediaPlayerView;
import io.obvibex.player.R;

public final class ActivityFullScreenVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final MediaPlayerView rootView;

  @NonNull
  public final MediaPlayerView playerView;

  private ActivityFullScreenVideoPlayerBinding(@NonNull MediaPlayerView rootView,
      @NonNull MediaPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public MediaPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_full_screen_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoPlayerBinding bind(@NonNull View rootView) {
    // Without this explicit check a null root would pass through the cast and into the binding,
    // since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is any other view type.
    MediaPlayerView playerView = (MediaPlayerView) rootView;

    return new ActivityFullScreenVideoPlayerBinding((MediaPlayerView) rootView, playerView);
  }
}
