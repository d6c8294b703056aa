/*
 * Binds the host auth layout's views to typed fields. inflate builds the view tree from the
 * layout, bind looks up each required child by id, and the private constructor stores what was
 * found. Callers use getRoot as the screen's content view and reach the fragment container and the
 * loading overlay through the public fields.
 */
package io.obvibex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.auth.R;

public final class ActivityHostAuthBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to FrameLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fContent;

  @NonNull
  public final FrameLayout fLoading;

  private ActivityHostAuthBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fContent, @NonNull FrameLayout fLoading) {
    this.rootView = rootView;
    this.fContent = fContent;
    this.fLoading = fLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHostAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHostAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done by hand below, and a null parent with attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.activity_host_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHostAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. A break out of this block therefore leaves id
    // naming the first missing view, and the code after the block turns that id into the exception
    // message.
    missingId: {
      id = R.id.fContent;
      FragmentContainerView fContent = ViewBindings.findChildViewById(rootView, id);
      if (fContent == null) {
        break missingId;
      }

      id = R.id.fLoading;
      FrameLayout fLoading = ViewBindings.findChildViewById(rootView, id);
      if (fLoading == null) {
        break missingId;
      }

      return new ActivityHostAuthBinding((FrameLayout) rootView, fContent, fLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
