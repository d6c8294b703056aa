/*
 * Contract through which the Hilt component fills the injected fields of a
 * RequestNotificationDialogFragment.
 */
package io.obvibex.onlala.presentation.widgets.dialog;

public interface RequestNotificationDialogFragment_GeneratedInjector {
  void injectRequestNotificationDialogFragment(
      RequestNotificationDialogFragment requestNotificationDialogFragment);
}
