/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
  void onBillingServiceDisconnected();

  void onBillingSetupFinished(BillingResult billingResult);
}
