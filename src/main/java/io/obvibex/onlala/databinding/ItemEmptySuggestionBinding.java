/*
 * Wraps the root LinearLayout of the item_empty_suggestion layout, which exposes no child views by
 * ID. inflate builds it from R.layout.item_empty_suggestion, and bind checks for null and casts
 * before storing it.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemEmptySuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemEmptySuggestionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptySuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so bind receives the layout root. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_empty_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySuggestionBinding bind(@NonNull View rootView) {
    // A null from a Java caller fails here with the message "rootView", not later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new ItemEmptySuggestionBinding((LinearLayout) rootView);
  }
}
