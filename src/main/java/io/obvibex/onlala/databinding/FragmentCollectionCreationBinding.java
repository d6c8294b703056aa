/*
 * Binds the collection-creation layout's LinearLayout root, held again as baseView, plus five
 * descendants (an ImageView, a Button, a Material text field with its layout and a TextView) into
 * one object with final public fields. Both inflate methods pass their inflated root to bind. bind
 * casts the root first, then looks up the children by id and throws NullPointerException naming
 * the first missing one.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.obvibex.onlala.R;

public final class FragmentCollectionCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout baseView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText edtInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView tvHint;

  /**
   * Private; only bind constructs instances, after all lookups succeed.
   */
  private FragmentCollectionCreationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseView, @NonNull ImageView btnClose, @NonNull Button btnSave,
      @NonNull TextInputEditText edtInput, @NonNull TextInputLayout inputLayout,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.edtInput = edtInput;
    this.inputLayout = inputLayout;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout root rather than parent; the attach, if
    // asked, is done below.
    View root = inflater.inflate(R.layout.fragment_collection_creation, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionCreationBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the first child id not found, because each step assigns it before
    // searching.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      LinearLayout baseView = (LinearLayout) rootView;

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtInput;
      TextInputEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // baseView and rootView are passed as the same view.
      return new FragmentCollectionCreationBinding((LinearLayout) rootView, baseView, btnClose,
          btnSave, edtInput, inputLayout, tvHint);
    }
    // Example: if tvHint alone is missing, id is R.id.tvHint and the message ends in id/tvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
