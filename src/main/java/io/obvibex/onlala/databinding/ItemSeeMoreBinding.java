/*
 * Inflates or wraps the item_see_more layout and exposes its LinearLayout root and the tvSeeMore
 * text view. Both inflate overloads build the view tree and then delegate to bind, so every
 * binding returned holds each required view or none is created.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemSeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSeeMore;

  private ItemSeeMoreBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout rootView,
      @NonNull TextView tvSeeMore) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvSeeMore = tvSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without adding it; attaching happens through addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeeMoreBinding bind(@NonNull View rootView) {
    LinearLayout rootView_ = (LinearLayout) rootView;

    TextView tvSeeMore = ViewBindings.findChildViewById(rootView, R.id.tvSeeMore);
    // A missing tvSeeMore ends binding with a NullPointerException naming the id's full resource
    // name.
    if (tvSeeMore == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvSeeMore);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both root arguments are the same view, so rootView and getRoot() return one object.
    return new ItemSeeMoreBinding((LinearLayout) rootView, rootView_, tvSeeMore);
  }
}
