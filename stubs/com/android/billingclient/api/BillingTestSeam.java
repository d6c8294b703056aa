/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing / billing-ktx), which no
 * registry this build reaches serves (Google's Maven only). Only the members the app calls are here.
 * See BillingClient.java for how the stand-in answers (unpaid) and BillingTestSeam.java for the
 * test-only hook.
 */
package com.android.billingclient.api;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TEST SEAM ONLY — not part of Play Billing, and never called by the app. The stand-in client
 * answers unpaid; a test may call {@link #payNextPurchase} to make the next billing flow for that
 * product end paid with the given purchase (which the app then sends to the server to verify), and
 * {@link #setOffer} to give a product a price. {@link #reset} goes back to unpaid.
 */
@VisibleForTesting
public final class BillingTestSeam {
  private static final Map<String, Purchase> paidNext = new HashMap<>();
  private static final List<Purchase> owned = new ArrayList<>();
  private static final Map<String, ProductDetails.OneTimePurchaseOfferDetails> offers = new HashMap<>();

  private BillingTestSeam() {}

  /** Test only: the next billing flow for {@code productId} ends paid with {@code purchase}. */
  @VisibleForTesting
  public static synchronized void payNextPurchase(String productId, Purchase purchase) {
    paidNext.put(productId, purchase);
  }

  /** Test only: the store sells {@code productId} (one of its catalogue's) at this one-time price. */
  @VisibleForTesting
  public static synchronized void setOffer(
      String productId, String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
    offers.put(
        productId,
        new ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros, priceCurrencyCode));
  }

  /** Test only: back to a store where nothing is paid or owned. */
  @VisibleForTesting
  public static synchronized void reset() {
    paidNext.clear();
    owned.clear();
    offers.clear();
  }

  /** The purchases of a flow for these products, or null when it ends unpaid. */
  @Nullable
  static synchronized List<Purchase> takePaidPurchases(List<String> productIds) {
    List<Purchase> paid = new ArrayList<>();
    for (String id : productIds) {
      Purchase purchase = paidNext.remove(id);
      if (purchase != null) {
        paid.add(purchase);
      }
    }
    if (paid.isEmpty()) {
      return null;
    }
    owned.addAll(paid);
    return paid;
  }

  static synchronized List<Purchase> ownedPurchases() {
    return Collections.unmodifiableList(new ArrayList<>(owned));
  }

  /** The store catalogue's details (a price a test set replaces the catalogue's), or null when not sold. */
  @Nullable
  static synchronized ProductDetails detailsFor(String productId, String productType) {
    return StoreCatalogue.find(productId, productType, offers.get(productId));
  }
}
