/*
 * Turns the choose-language layout into a typed holder of the save button, the language list and
 * the top bar binding. Both inflate overloads pass the root to bind, which checks btnSave,
 * rcvLanguage and topBar in that order. It throws NullPointerException naming the first missing
 * id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Holds the views of activity_choose_language: the top bar, the language list and the save
 * button.
 */
public final class ActivityChooseLanguageBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView rcvLanguage;

  /**
   * The nested binding for the include whose id is topBar, made from that include's root view.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  private ActivityChooseLanguageBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull RecyclerView rcvLanguage, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.rcvLanguage = rcvLanguage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand, so the parent still supplies layout params; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The include is found as a plain View, and its nested binding is built only once it has
      // been found.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new ActivityChooseLanguageBinding((LinearLayout) rootView, btnSave, rcvLanguage,
          binding_topBar);
    }
    // Example: if rcvLanguage is missing, id holds R.id.rcvLanguage when the block is left, so the
    // message names the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
