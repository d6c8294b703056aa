/*
 * Inflates or wraps the item_story layout, giving typed access to its FrameLayout root and two
 * ShapeableImageView children, the provider image and the thumbnail. Both inflate overloads build
 * the tree and hand it to bind, which requires both images before the private constructor runs.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class ItemStoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivStoryProvider;

  @NonNull
  public final ShapeableImageView ivStoryThumbnail;

  private ItemStoryBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivStoryProvider,
      @NonNull ShapeableImageView ivStoryThumbnail) {
    this.rootView = rootView;
    this.ivStoryProvider = ivStoryProvider;
    this.ivStoryThumbnail = ivStoryThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done separately below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout ids use underscores while the fields are camel case, so R.id.iv_story_provider
      // fills ivStoryProvider and R.id.iv_story_thumbnail fills ivStoryThumbnail.
      id = R.id.iv_story_provider;
      ShapeableImageView ivStoryProvider = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryProvider == null) {
        break missingId;
      }

      id = R.id.iv_story_thumbnail;
      ShapeableImageView ivStoryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivStoryThumbnail == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemStoryBinding((FrameLayout) rootView, ivStoryProvider, ivStoryThumbnail);
    }
    // id holds whichever image was missing first; if both are missing, only iv_story_provider is
    // reported, because the thumbnail is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
