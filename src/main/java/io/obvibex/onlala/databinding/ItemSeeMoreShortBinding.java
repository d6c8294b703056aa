/*
 * Inflates or wraps the item_see_more_short layout and exposes its FrameLayout root and the
 * tvSeeMore text view. Both inflate overloads build the view tree and pass it to bind, which
 * checks for tvSeeMore before the private constructor runs.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemSeeMoreShortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvSeeMore;

  private ItemSeeMoreShortBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView,
      @NonNull TextView tvSeeMore) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSeeMoreShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeMoreShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_see_more_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeeMoreShortBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a FrameLayout, before any child
    // lookup.
    FrameLayout rootView_ = (FrameLayout) rootView;

    TextView tvSeeMore = ViewBindings.findChildViewById(rootView, R.id.tvSeeMore);
    if (tvSeeMore == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvSeeMore);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and getRoot() end up as the same FrameLayout, since both arguments come from the
    // one view.
    return new ItemSeeMoreShortBinding((FrameLayout) rootView, rootView_, tvSeeMore);
  }
}
