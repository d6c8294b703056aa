/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

import java.util.List;

/** What billing-ktx's queryPurchasesAsync returns. */
public final class PurchasesResult {
  private final BillingResult billingResult;
  private final List<Purchase> purchasesList;

  public PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
    this.billingResult = billingResult;
    this.purchasesList = purchasesList;
  }

  public BillingResult getBillingResult() {
    return billingResult;
  }

  public List<Purchase> getPurchasesList() {
    return purchasesList;
  }
}
