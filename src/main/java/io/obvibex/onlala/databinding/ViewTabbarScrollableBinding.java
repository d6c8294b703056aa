/*
 * Binds a scrollable tab bar whose layout is inflated straight into a caller-supplied parent, and
 * exposes its content LinearLayout. Because the views are added into the parent, the parent itself
 * serves as the binding's root.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ViewTabbarScrollableBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout llContent;

  private ViewTabbarScrollableBinding(View rootView, LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewTabbarScrollableBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A parent is required because the layout is attached to it, and a null parent fails here
    // rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tabbar_scrollable, parent);
    return bind(parent);
  }

  public static ViewTabbarScrollableBinding bind(View rootView) {
    int id;
    // If llContent is missing, the block is left and its resource name goes into the exception.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new ViewTabbarScrollableBinding(rootView, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
