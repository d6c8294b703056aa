/*
 * Inflates or wraps the item_selected_subtitle layout, whose root is itself a TextView; bind
 * performs no child lookup, so it only checks for null and casts.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemSelectedSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLanguage;

  private ItemSelectedSubtitleBinding(@NonNull TextView rootView, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selected_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedSubtitleBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null view would pass both casts and leave the
    // binding holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLanguage and the root are one view, so text set through either field shows in getRoot().
    TextView tvLanguage = (TextView) rootView;

    return new ItemSelectedSubtitleBinding((TextView) rootView, tvLanguage);
  }
}
