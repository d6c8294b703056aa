/*
 * Inflates the view_broadcast_error children into a given parent and exposes its single required
 * MaterialButton, btnCallHotline. bind searches under the parent, so the binding's root is that
 * container and not a view created by this class.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of view_broadcast_error. The layout is a merge, so the root is the parent passed to inflate.
 */
public final class ViewBroadcastErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnCallHotline;

  private ViewBroadcastErrorBinding(@NonNull View rootView, @NonNull MaterialButton btnCallHotline) {
    this.rootView = rootView;
    this.btnCallHotline = btnCallHotline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null, because the children are added to it at once.
   */
  @NonNull
  public static ViewBroadcastErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the merged children directly to parent, which then serves as the binding root.
    inflater.inflate(R.layout.view_broadcast_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBroadcastErrorBinding bind(@NonNull View rootView) {
    int id;
    // One lookup only: the binding is returned if btnCallHotline is found; otherwise the error
    // names it.
    missingId: {
      id = R.id.btnCallHotline;
      MaterialButton btnCallHotline = ViewBindings.findChildViewById(rootView, id);
      if (btnCallHotline == null) {
        break missingId;
      }

      return new ViewBroadcastErrorBinding(rootView, btnCallHotline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
