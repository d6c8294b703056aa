/*
 * Stand-in for the CleverTap Android SDK (com.clevertap.android:clevertap-android-sdk), which is
 * not served to this build. A plain stand-in: it sends nothing anywhere; it accepts the calls the
 * app makes and keeps what it is given (see CleverTapAPI). Only the members the app calls are here.
 */
package com.clevertap.android.sdk.inbox;

import androidx.annotation.Nullable;

/** One content block of an inbox message. */
public final class CTInboxMessageContent {
  @Nullable private final String title;
  @Nullable private final String message;
  @Nullable private final String media;
  @Nullable private final String posterUrl;
  @Nullable private final String actionUrl;

  public CTInboxMessageContent(
      @Nullable String title,
      @Nullable String message,
      @Nullable String media,
      @Nullable String posterUrl,
      @Nullable String actionUrl) {
    this.title = title;
    this.message = message;
    this.media = media;
    this.posterUrl = posterUrl;
    this.actionUrl = actionUrl;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public String getMessage() {
    return message;
  }

  @Nullable
  public String getMedia() {
    return media;
  }

  @Nullable
  public String getPosterUrl() {
    return posterUrl;
  }

  @Nullable
  public String getActionUrl() {
    return actionUrl;
  }
}
