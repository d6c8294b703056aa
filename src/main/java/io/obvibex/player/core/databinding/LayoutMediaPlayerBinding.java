/*
 * Holds typed references to the views of the media player layout so callers can reach them without
 * their own id lookups. inflate adds the layout's views directly into a caller-supplied parent and
 * then hands that parent to bind. bind looks up nine child views by id and builds the binding only
 * when every one is found. A binding is immutable once made; its fields point at views held by the
 * view hierarchy, and getRoot returns the view that was searched.
 */
package io.obvibex.player.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.player.core.R;
import io.obvibex.player.internal.view.PlayerErrorView;
import io.obvibex.player.internal.view.SubtitleView;
import io.obvibex.player.widget.AgeClassificationView;

public final class LayoutMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ProgressBar pbPreparing;

  @NonNull
  public final FrameLayout playerAdsOverlay;

  @NonNull
  public final PlayerErrorView playerErrorView;

  @NonNull
  public final SubtitleView playerSubtitle;

  @NonNull
  public final TextView tvFingerPrint;

  @NonNull
  public final AgeClassificationView viewAgeClassification;

  @NonNull
  public final View viewMask;

  @NonNull
  public final View viewShutter;

  private LayoutMediaPlayerBinding(@NonNull View rootView, @NonNull ImageView ivAppLogo,
      @NonNull ProgressBar pbPreparing, @NonNull FrameLayout playerAdsOverlay,
      @NonNull PlayerErrorView playerErrorView, @NonNull SubtitleView playerSubtitle,
      @NonNull TextView tvFingerPrint, @NonNull AgeClassificationView viewAgeClassification,
      @NonNull View viewMask, @NonNull View viewShutter) {
    this.rootView = rootView;
    this.ivAppLogo = ivAppLogo;
    this.pbPreparing = pbPreparing;
    this.playerAdsOverlay = playerAdsOverlay;
    this.playerErrorView = playerErrorView;
    this.playerSubtitle = playerSubtitle;
    this.tvFingerPrint = tvFingerPrint;
    this.viewAgeClassification = viewAgeClassification;
    this.viewMask = viewMask;
    this.viewShutter = viewShutter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null but nothing enforces that at run time; this check fails
    // with the parameter's name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once, so each call adds
    // another set of them; calling it twice on one parent leaves two copies.
    inflater.inflate(R.layout.layout_media_player, parent);
    // bind searches beneath parent, which is why parent becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static LayoutMediaPlayerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can name the missing view.
    int id;
    // Code after this block runs only when a break leaves it, and id then holds the id of the
    // first view found missing in the order below.
    missingId: {
      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.pbPreparing;
      ProgressBar pbPreparing = ViewBindings.findChildViewById(rootView, id);
      if (pbPreparing == null) {
        break missingId;
      }

      id = R.id.playerAdsOverlay;
      FrameLayout playerAdsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerAdsOverlay == null) {
        break missingId;
      }

      id = R.id.playerErrorView;
      PlayerErrorView playerErrorView = ViewBindings.findChildViewById(rootView, id);
      if (playerErrorView == null) {
        break missingId;
      }

      id = R.id.player_subtitle;
      SubtitleView playerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (playerSubtitle == null) {
        break missingId;
      }

      id = R.id.tvFingerPrint;
      TextView tvFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerPrint == null) {
        break missingId;
      }

      id = R.id.viewAgeClassification;
      AgeClassificationView viewAgeClassification = ViewBindings.findChildViewById(rootView, id);
      if (viewAgeClassification == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      id = R.id.viewShutter;
      View viewShutter = ViewBindings.findChildViewById(rootView, id);
      if (viewShutter == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every field of the binding is
      // non-null.
      return new LayoutMediaPlayerBinding(rootView, ivAppLogo, pbPreparing, playerAdsOverlay,
          playerErrorView, playerSubtitle, tvFingerPrint, viewAgeClassification, viewMask,
          viewShutter);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so if viewMask were
    // the first missing view the message would end with id/viewMask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
