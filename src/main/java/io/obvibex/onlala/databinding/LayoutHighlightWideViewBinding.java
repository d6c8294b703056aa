/*
 * Binds the layout_highlight_wide_view layout, whose root is a FrameLayout, to an object with
 * typed fields for that root and four child views. The inflate overloads create the tree detached,
 * attach it to a parent only on request, and hand it to bind, which can also wrap a tree inflated
 * elsewhere. bind checks the ids one by one and throws a NullPointerException naming the first
 * missing id, so no instance is built with a null field.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.CarouseView;
import io.obvibex.onlala.presentation.widgets.LayoutErrorView;

public final class LayoutHighlightWideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CarouseView carouselView;

  @NonNull
  public final LayoutErrorView errorView;

  @NonNull
  public final ImageView ivLayoutBackground;

  @NonNull
  public final ProgressBar pbLoading;

  private LayoutHighlightWideViewBinding(@NonNull FrameLayout rootView,
      @NonNull CarouseView carouselView, @NonNull LayoutErrorView errorView,
      @NonNull ImageView ivLayoutBackground, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.errorView = errorView;
    this.ivLayoutBackground = ivLayoutBackground;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHighlightWideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHighlightWideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout root itself and still lets parent
    // generate its layout params; attaching is done below instead.
    View root = inflater.inflate(R.layout.layout_highlight_wide_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHighlightWideViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still naming the view that was absent.
    missingId: {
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

      id = R.id.ivLayoutBackground;
      ImageView ivLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutBackground == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a FrameLayout.
      return new LayoutHighlightWideViewBinding((FrameLayout) rootView, carouselView, errorView,
          ivLayoutBackground, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
