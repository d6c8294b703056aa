/*
 * Merges the four views of view_error (an action button, an image, a title and a message) into a
 * caller's parent and binds them by id. inflate requires the parent, attaches the children to it
 * and then calls bind with that parent. As a result, the lookups and getRoot both refer to the
 * container.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of view_error. The layout is a merge, so the root is the parent passed to inflate.
 */
public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvErrorTitle;

  private ViewErrorBinding(@NonNull View rootView, @NonNull MaterialButton btnAction, @NonNull ImageView ivError, @NonNull TextView tvErrorMessage, @NonNull TextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivError = ivError;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no inflate without a parent, because the layout has no single root of its own.
   */
  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This null check gives a clear NullPointerException with the message "parent" before any
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnAction, ivError, tvErrorMessage, tvErrorTitle; if only the title is missing,
    // the first three pass and the message names tvErrorTitle.
    missingId: {
      id = R.id.btnAction;
      // A view with this id that is not a MaterialButton throws ClassCastException at this
      // assignment.
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // There is no cast on the root, since any view containing the four ids can serve as root.
      return new ViewErrorBinding(rootView, btnAction, ivError, tvErrorMessage, tvErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
