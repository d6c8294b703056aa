/*
 * Contract through which the activity component injects members into an IapProductListActivity.
 */
package io.obvibex.onlala.presentation.iap;

public interface IapProductListActivity_GeneratedInjector {
  void injectIapProductListActivity(IapProductListActivity iapProductListActivity);
}
