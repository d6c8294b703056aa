/*
 * Typed holder for view_section_action, whose LinearLayout root contains another LinearLayout,
 * sessionAction, plus title and subtitle texts. inflate builds the tree detached, optionally adds
 * it to a parent, and passes the root to bind. bind checks three ids in order and throws on the
 * first missing one.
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

/**
 * Holds typed references to the views of view_section_action.
 */
public final class ViewSectionActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sessionAction;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs an instance, after all three views are found.
   */
  private ViewSectionActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sessionAction, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.sessionAction = sessionAction;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; a true flag needs a non-null
    // parent at addView.
    View root = inflater.inflate(R.layout.view_section_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionActionBinding bind(@NonNull View rootView) {
    int id;
    // Checks sessionAction, tvSubTitle and tvTitle in that order; if both titles are missing,
    // tvSubTitle is named.
    missingId: {
      id = R.id.sessionAction;
      LinearLayout sessionAction = ViewBindings.findChildViewById(rootView, id);
      if (sessionAction == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewSectionActionBinding((LinearLayout) rootView, sessionAction, tvSubTitle, tvTitle);
    }
    // Only reached after a break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
