/*
 * Contract through which the Hilt component fills the injected fields of an
 * ActionsBottomDialogFragment.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom;

public interface ActionsBottomDialogFragment_GeneratedInjector {
  void injectActionsBottomDialogFragment(ActionsBottomDialogFragment actionsBottomDialogFragment);
}
