/*
 * Turns the app-settings layout into a typed holder: three action rows and the top bar as nested
 * bindings, plus the auto-unlock switch. Both inflate overloads pass the inflated root to bind,
 * which resolves the five ids in alphabetical order. It returns a binding only when all of them
 * exist; otherwise it throws NullPointerException with the resource name of the first one missing.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.AppSwitch;

/**
 * Holds the views of activity_app_setting: the top bar, the auto-unlock switch and the
 * clear-cache, close-account and notification-setting rows (each an item_profile_action include).
 */
public final class ActivityAppSettingBinding implements ViewBinding {
  /**
   * The layout's root: getRoot returns it typed as a LinearLayout, and bind casts the given view
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three rows share the ItemProfileActionBinding type, but each is a separate instance bound
   * from its own include root.
   */
  @NonNull
  public final ItemProfileActionBinding layoutClearCache;

  @NonNull
  public final ItemProfileActionBinding layoutCloseAccount;

  @NonNull
  public final ItemProfileActionBinding layoutNotificationSetting;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final AppSwitch oasAutoUnlock;

  /**
   * Private, so only bind creates bindings, and only after its checks.
   */
  private ActivityAppSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemProfileActionBinding layoutClearCache,
      @NonNull ItemProfileActionBinding layoutCloseAccount,
      @NonNull ItemProfileActionBinding layoutNotificationSetting,
      @NonNull LayoutTopBarBinding layoutTopBar, @NonNull AppSwitch oasAutoUnlock) {
    this.rootView = rootView;
    this.layoutClearCache = layoutClearCache;
    this.layoutCloseAccount = layoutCloseAccount;
    this.layoutNotificationSetting = layoutNotificationSetting;
    this.layoutTopBar = layoutTopBar;
    this.oasAutoUnlock = oasAutoUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached, and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand, so the parent still supplies layout params; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.layoutClearCache;
      View layoutClearCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearCache == null) {
        break missingId;
      }
      // Each include is bound right after its lookup, before the next id is tried.
      ItemProfileActionBinding binding_layoutClearCache = ItemProfileActionBinding.bind(layoutClearCache);

      id = R.id.layoutCloseAccount;
      View layoutCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseAccount == null) {
        break missingId;
      }
      ItemProfileActionBinding binding_layoutCloseAccount = ItemProfileActionBinding.bind(layoutCloseAccount);

      id = R.id.layoutNotificationSetting;
      View layoutNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationSetting == null) {
        break missingId;
      }
      ItemProfileActionBinding binding_layoutNotificationSetting = ItemProfileActionBinding.bind(layoutNotificationSetting);

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.oasAutoUnlock;
      // The switch is a custom AppSwitch view, looked up directly with no nested binding.
      AppSwitch oasAutoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (oasAutoUnlock == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast expects the root to be a
      // LinearLayout.
      return new ActivityAppSettingBinding((LinearLayout) rootView, binding_layoutClearCache,
          binding_layoutCloseAccount, binding_layoutNotificationSetting, binding_layoutTopBar,
          oasAutoUnlock);
    }
    // Example: if layoutCloseAccount is missing, the clear-cache row still binds and id holds
    // R.id.layoutCloseAccount, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
