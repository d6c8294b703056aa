/*
 * Stand-in for the CleverTap Android SDK (com.clevertap.android:clevertap-android-sdk), which is
 * not served to this build. A plain stand-in: it sends nothing anywhere; it accepts the calls the
 * app makes and keeps what it is given (see CleverTapAPI). Only the members the app calls are here.
 */
package com.clevertap.android.sdk.inbox;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/** One App Inbox message. date is in seconds, as the SDK gives it. */
public final class CTInboxMessage {
  @Nullable private final String messageId;
  @Nullable private final String title;
  @Nullable private final String body;
  @Nullable private final String imageUrl;
  private final long date;
  private boolean read;
  private final ArrayList<CTInboxMessageContent> inboxMessageContents;

  public CTInboxMessage(
      @Nullable String messageId,
      @Nullable String title,
      @Nullable String body,
      @Nullable String imageUrl,
      long date,
      boolean read,
      List<CTInboxMessageContent> inboxMessageContents) {
    this.messageId = messageId;
    this.title = title;
    this.body = body;
    this.imageUrl = imageUrl;
    this.date = date;
    this.read = read;
    this.inboxMessageContents = new ArrayList<>(inboxMessageContents);
  }

  @Nullable
  public String getMessageId() {
    return messageId;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public String getBody() {
    return body;
  }

  @Nullable
  public String getImageUrl() {
    return imageUrl;
  }

  public long getDate() {
    return date;
  }

  public boolean isRead() {
    return read;
  }

  /** Stand-in only: CleverTapAPI marks a message read through it. */
  public void setRead(boolean read) {
    this.read = read;
  }

  public ArrayList<CTInboxMessageContent> getInboxMessageContents() {
    return inboxMessageContents;
  }
}
