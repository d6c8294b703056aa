/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;

/**
 * What the stand-in store sells, as a Play Console listing would: the in-app products of the seed
 * (stubs/backend/seed.json "products") that are published in the store, each with its title and
 * one-time price. queryProductDetailsAsync answers only for these; other ids are unknown to the
 * store, as Play leaves out products it doesn't sell.
 */
final class StoreCatalogue {
  /** id, title, formatted price, price in micros, currency. */
  private static final String[][] PRODUCTS = {
    {"coins_10", "10 coins", "22.000 ₫", "22000000000", "VND"},
    {"coins_100", "100 coins", "199.000 ₫", "199000000000", "VND"},
  };

  private StoreCatalogue() {}

  /** The store's details of an in-app product, or null when the store doesn't sell it. */
  @Nullable
  static ProductDetails find(
      String productId,
      String productType,
      @Nullable ProductDetails.OneTimePurchaseOfferDetails offer) {
    if (!BillingClient.ProductType.INAPP.equals(productType)) {
      return null;
    }
    for (String[] p : PRODUCTS) {
      if (p[0].equals(productId)) {
        if (offer == null) {
          offer = new ProductDetails.OneTimePurchaseOfferDetails(p[2], Long.parseLong(p[3]), p[4]);
        }
        return new ProductDetails(p[0], productType, p[1], p[1], "", offer);
      }
    }
    return null;
  }
}
