package io.obvibex.onlala.presentation.account.update;

/**
 * Implemented by the component; sets the injected fields of an AccountUpdateActivity.
 */
public interface AccountUpdateActivity_GeneratedInjector {
  void injectAccountUpdateActivity(AccountUpdateActivity accountUpdateActivity);
}
