/*
 * Inflates or wraps the item_tall_spotlight layout, giving typed access to its ConstraintLayout
 * root, a plain clickArea view, the gradient and poster images, and a MediaPlayerView. Both
 * inflate overloads build the tree and delegate to bind, which checks the four children in a fixed
 * order and throws on the first one missing before any binding is constructed.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.player.MediaPlayerView;

public final class ItemTallSpotlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View clickArea;

  @NonNull
  public final ImageView imgGradientView;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final MediaPlayerView mediaPlayer;

  private ItemTallSpotlightBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea,
      @NonNull ImageView imgGradientView, @NonNull ImageView imgPoster,
      @NonNull MediaPlayerView mediaPlayer) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.imgGradientView = imgGradientView;
    this.imgPoster = imgPoster;
    this.mediaPlayer = mediaPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTallSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTallSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tall_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTallSpotlightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clickArea, imgGradientView, imgPoster, mediaPlayer, and id is
    // updated before each one so a break reports the first missing child.
    missingId: {
      id = R.id.clickArea;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.imgGradientView;
      ImageView imgGradientView = ViewBindings.findChildViewById(rootView, id);
      if (imgGradientView == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.mediaPlayer;
      MediaPlayerView mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemTallSpotlightBinding((ConstraintLayout) rootView, clickArea, imgGradientView,
          imgPoster, mediaPlayer);
    }
    // For example, if imgPoster and mediaPlayer are both missing, id holds R.id.imgPoster, because
    // the mediaPlayer lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
