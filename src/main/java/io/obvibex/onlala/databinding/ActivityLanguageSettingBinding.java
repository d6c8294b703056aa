/*
 * Gives typed access to the views of the language settings screen. inflate builds the layout and
 * passes its root to bind, which finds each required child by id, wraps included sub-layouts in
 * their own bindings, and stores the results in final fields. A missing view makes bind throw
 * rather than return a partial binding.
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
import io.obvibex.onlala.presentation.widgets.AppSwitch;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps an included row layout, so its children are reached through this nested binding.
   */
  @NonNull
  public final ItemProfileActionBinding layoutAppLanguage;

  @NonNull
  public final ItemProfileActionBinding layoutSubLanguage;

  @NonNull
  public final AppSwitch oasAutoShowSub;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvTitleDubSub;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProfileActionBinding layoutAppLanguage,
      @NonNull ItemProfileActionBinding layoutSubLanguage, @NonNull AppSwitch oasAutoShowSub,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvTitleDubSub) {
    this.rootView = rootView;
    this.layoutAppLanguage = layoutAppLanguage;
    this.layoutSubLanguage = layoutSubLanguage;
    this.oasAutoShowSub = oasAutoShowSub;
    this.topBar = topBar;
    this.tvTitleDubSub = tvTitleDubSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching by
    // hand below keeps bind working on the layout's own root. With attachToParent true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Lookups run in a fixed order and stop at the first absent view; if layoutSubLanguage is
    // absent, id holds R.id.layoutSubLanguage when control leaves the block, and the binding
    // already made for layoutAppLanguage is dropped.
    missingId: {
      id = R.id.layoutAppLanguage;
      View layoutAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppLanguage == null) {
        break missingId;
      }
      // The nested bind does its own lookups in the included row and can throw before this method
      // finishes.
      ItemProfileActionBinding binding_layoutAppLanguage = ItemProfileActionBinding.bind(layoutAppLanguage);

      id = R.id.layoutSubLanguage;
      View layoutSubLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubLanguage == null) {
        break missingId;
      }
      ItemProfileActionBinding binding_layoutSubLanguage = ItemProfileActionBinding.bind(layoutSubLanguage);

      id = R.id.oasAutoShowSub;
      AppSwitch oasAutoShowSub = ViewBindings.findChildViewById(rootView, id);
      if (oasAutoShowSub == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tvTitleDubSub;
      TextView tvTitleDubSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDubSub == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityLanguageSettingBinding((LinearLayout) rootView, binding_layoutAppLanguage,
          binding_layoutSubLanguage, oasAutoShowSub, binding_topBar, tvTitleDubSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
