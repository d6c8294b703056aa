/*
 * Inflates or wraps the item_shimmer_loading layout, whose root is a shimmer frame layout holding
 * the ivSkeleton image. Both inflate overloads produce the tree and delegate to bind, which
 * requires ivSkeleton before building the binding.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.obvibex.onlala.R;

public final class ItemShimmerLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ImageView ivSkeleton;

  private ItemShimmerLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ImageView ivSkeleton) {
    this.rootView = rootView;
    this.ivSkeleton = ivSkeleton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shimmer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShimmerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the break path is taken only when ivSkeleton is absent, so id
    // always names it.
    missingId: {
      id = R.id.ivSkeleton;
      ImageView ivSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (ivSkeleton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ShimmerFrameLayout.
      return new ItemShimmerLoadingBinding((ShimmerFrameLayout) rootView, ivSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
