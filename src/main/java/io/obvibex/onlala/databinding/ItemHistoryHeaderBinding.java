/*
 * Binds the item_history_header layout, whose root is a TextView. bind casts the root once and
 * stores it as both rootView and tvDayHeader, so the header text is set directly on the root view.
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

public final class ItemHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView, not to a child.
   */
  @NonNull
  public final TextView tvDayHeader;

  private ItemHistoryHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvDayHeader) {
    this.rootView = rootView;
    this.tvDayHeader = tvDayHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching after inflation keeps the returned view
    // the TextView root, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryHeaderBinding bind(@NonNull View rootView) {
    // A null from Java fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView. No child lookup happens,
    // since the root is the bound view.
    TextView tvDayHeader = (TextView) rootView;

    return new ItemHistoryHeaderBinding((TextView) rootView, tvDayHeader);
  }
}
