/*
 * Binds the subtitle dialog layout, a ConstraintLayout with a close image, a subtitle list and a
 * line view, to typed fields. inflate creates the view tree and delegates to bind. bind finds each
 * child by id in a fixed order and returns a binding only when all three exist; otherwise it
 * throws an exception naming the first absent id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentSubtitleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rcvSubtitle;

  /**
   * Held as a plain View, so callers get only the generic View API for it.
   */
  @NonNull
  public final View vLine;

  private FragmentSubtitleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView rcvSubtitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rcvSubtitle = rcvSubtitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubtitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubtitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; attaching is handled on the next lines.
    View root = inflater.inflate(R.layout.fragment_subtitle_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubtitleDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // If both rcvSubtitle and vLine were absent, the block would exit at rcvSubtitle, and the
    // message would name that id.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rcvSubtitle;
      RecyclerView rcvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rcvSubtitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout.
      return new FragmentSubtitleDialogBinding((ConstraintLayout) rootView, btnClose, rcvSubtitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
