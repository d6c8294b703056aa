/*
 * Holds typed references to the root ConstraintLayout of layout_highlight_tall_view and to nine
 * views inside it, so callers reach them through fields instead of repeated id lookups. Both
 * inflate overloads build the view tree detached, optionally add it to a parent, and pass it to
 * bind. bind can also be called on its own for a tree inflated elsewhere. It resolves each child
 * id in turn and stops at the first one that is absent, throwing a NullPointerException that names
 * it, so an instance exists only when every field is non-null.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.CarouseView;
import io.obvibex.onlala.presentation.widgets.LayoutErrorView;

public final class LayoutHighlightTallViewBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnInfo;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final Button btnWatchLater;

  @NonNull
  public final CarouseView carouselView;

  @NonNull
  public final LayoutErrorView errorView;

  @NonNull
  public final ImageView ivCarouselBlur;

  @NonNull
  public final FrameLayout pbLoading;

  @NonNull
  public final View viewClick;

  @NonNull
  public final View viewSpaceBottom;

  private LayoutHighlightTallViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnInfo,
      @NonNull MaterialButton btnPlay, @NonNull Button btnWatchLater,
      @NonNull CarouseView carouselView, @NonNull LayoutErrorView errorView,
      @NonNull ImageView ivCarouselBlur, @NonNull FrameLayout pbLoading, @NonNull View viewClick,
      @NonNull View viewSpaceBottom) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnPlay = btnPlay;
    this.btnWatchLater = btnWatchLater;
    this.carouselView = carouselView;
    this.errorView = errorView;
    this.ivCarouselBlur = ivCarouselBlur;
    this.pbLoading = pbLoading;
    this.viewClick = viewClick;
    this.viewSpaceBottom = viewSpaceBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container, and the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutHighlightTallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightTallViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; parent, when given, still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_highlight_tall_view, parent, false);
    // Attaching needs a non-null parent; passing null together with true fails with a
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightTallViewBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the code after the labeled block can report
    // which view was missing.
    int id;
    missingId: {
      id = R.id.btnInfo;
      // A lookup returns null when no view with the id is found under rootView; the break then
      // skips every later lookup and the constructor.
      Button btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnWatchLater;
      Button btnWatchLater = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchLater == null) {
        break missingId;
      }

      id = R.id.carouselView;
      CarouseView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LayoutErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.ivCarouselBlur;
      ImageView ivCarouselBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivCarouselBlur == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      FrameLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.viewSpaceBottom;
      View viewSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceBottom == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new LayoutHighlightTallViewBinding((ConstraintLayout) rootView, btnInfo, btnPlay,
          btnWatchLater, carouselView, errorView, ivCarouselBlur, pbLoading, viewClick,
          viewSpaceBottom);
    }
    // getResourceName turns the numeric id into its full name; for example, a missing btnPlay is
    // reported as io.obvibex.onlala:id/btnPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
