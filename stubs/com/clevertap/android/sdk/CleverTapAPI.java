/*
 * Stand-in for the CleverTap Android SDK (com.clevertap.android:clevertap-android-sdk), which is
 * not served to this build. A plain stand-in: it sends nothing anywhere; it accepts the calls the
 * app makes and keeps what it is given (see CleverTapAPI). Only the members the app calls are here.
 */
package com.clevertap.android.sdk;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in CleverTap instance: one per process, sending nothing. It keeps the profile it is
 * given (onUserLogin starts a new one, pushProfile adds to it), multi-values, the events pushed
 * (with their properties), the inbox messages (none unless added through addInboxMessage) and
 * their read state, the listeners and the notification channels created; the getters below that
 * are not SDK API exist only to read that back.
 */
public class CleverTapAPI {
  public enum LogLevel {
    OFF(-1),
    INFO(0),
    DEBUG(2),
    VERBOSE(3);

    private final int value;

    LogLevel(int value) {
      this.value = value;
    }

    public int intValue() {
      return value;
    }
  }

  /** A pushed event: its name and properties. */
  public static final class Event {
    public final String name;
    public final Map<String, Object> props;

    Event(String name, Map<String, Object> props) {
      this.name = name;
      this.props = props;
    }
  }

  private static volatile CleverTapAPI instance;
  private static volatile LogLevel debugLevel = LogLevel.INFO;
  private static final Map<String, String> channelGroups = new LinkedHashMap<>();
  private static final Map<String, String> channels = new LinkedHashMap<>();

  private final String cleverTapId = "__" + UUID.randomUUID().toString().replace("-", "");
  private final Map<String, Object> profile = new LinkedHashMap<>();
  private final Map<String, List<String>> multiValues = new HashMap<>();
  private final List<Event> events = new ArrayList<>();
  private final List<CTInboxMessage> inboxMessages = new ArrayList<>();
  private final List<Bundle> viewedNotifications = new ArrayList<>();
  private final List<String> inboxClicked = new ArrayList<>();
  private final List<String> inboxViewed = new ArrayList<>();
  @Nullable private InAppNotificationButtonListener inAppNotificationButtonListener;
  @Nullable private CTInboxListener inboxListener;
  private boolean networkInfoReporting;
  private boolean inboxInitialized;

  private CleverTapAPI() {}

  @Nullable
  public static CleverTapAPI getDefaultInstance(Context context) {
    if (instance == null) {
      synchronized (CleverTapAPI.class) {
        if (instance == null) {
          instance = new CleverTapAPI();
        }
      }
    }
    return instance;
  }

  public static void setDebugLevel(LogLevel level) {
    debugLevel = level;
  }

  public static LogLevel getDebugLevel() {
    return debugLevel;
  }

  public static void createNotificationChannelGroup(Context context, String groupId, CharSequence groupName) {
    synchronized (channelGroups) {
      channelGroups.put(groupId, String.valueOf(groupName));
    }
  }

  public static void createNotificationChannel(
      Context context,
      String channelId,
      CharSequence channelName,
      String channelDescription,
      int importance,
      String groupId,
      boolean showBadge) {
    synchronized (channels) {
      channels.put(channelId, String.valueOf(channelName));
    }
  }

  /** A payload is CleverTap's when it carries the "wzrk_pn" key (as the SDK checks). */
  public static NotificationInfo getNotificationInfo(@Nullable Bundle extras) {
    if (extras == null) {
      return new NotificationInfo(false, false);
    }
    boolean fromCleverTap = extras.containsKey("wzrk_pn");
    return new NotificationInfo(fromCleverTap, fromCleverTap && extras.containsKey("nm"));
  }

  public String getCleverTapID() {
    return cleverTapId;
  }

  public void setInAppNotificationButtonListener(InAppNotificationButtonListener listener) {
    this.inAppNotificationButtonListener = listener;
  }

  @Nullable
  public InAppNotificationButtonListener getInAppNotificationButtonListener() {
    return inAppNotificationButtonListener;
  }

  public synchronized void enableDeviceNetworkInfoReporting(boolean value) {
    networkInfoReporting = value;
  }

  public synchronized void onUserLogin(Map<String, Object> profile) {
    this.profile.clear();
    this.multiValues.clear();
    this.profile.putAll(profile);
  }

  public synchronized void pushProfile(Map<String, Object> profile) {
    this.profile.putAll(profile);
  }

  public synchronized void addMultiValuesForKey(String key, ArrayList<String> values) {
    List<String> kept = multiValues.get(key);
    if (kept == null) {
      kept = new ArrayList<>();
      multiValues.put(key, kept);
    }
    for (String value : values) {
      if (!kept.contains(value)) {
        kept.add(value);
      }
    }
  }

  public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
    events.add(new Event(eventName, new LinkedHashMap<>(eventActions)));
  }

  public synchronized ArrayList<CTInboxMessage> getAllInboxMessages() {
    return new ArrayList<>(inboxMessages);
  }

  public void setCTNotificationInboxListener(@Nullable CTInboxListener listener) {
    this.inboxListener = listener;
  }

  public void initializeInbox() {
    CTInboxListener listener;
    synchronized (this) {
      inboxInitialized = true;
      listener = inboxListener;
    }
    if (listener != null) {
      listener.inboxDidInitialize();
    }
  }

  public synchronized void markReadInboxMessage(String messageId) {
    for (CTInboxMessage message : inboxMessages) {
      if (messageId != null && messageId.equals(message.getMessageId())) {
        message.setRead(true);
      }
    }
  }

  public synchronized void pushNotificationViewedEvent(Bundle extras) {
    viewedNotifications.add(new Bundle(extras));
  }

  public synchronized void pushInboxNotificationClickedEvent(String messageId) {
    inboxClicked.add(messageId);
  }

  public synchronized void pushInboxNotificationViewedEvent(String messageId) {
    inboxViewed.add(messageId);
  }

  // ---- stand-in only: read back what was kept, add inbox messages ----

  /** Stand-in only: adds a message to the inbox and tells the inbox listener. */
  public void addInboxMessage(CTInboxMessage message) {
    CTInboxListener listener;
    synchronized (this) {
      inboxMessages.add(message);
      listener = inboxInitialized ? inboxListener : null;
    }
    if (listener != null) {
      listener.inboxMessagesDidUpdate();
    }
  }

  public synchronized Map<String, Object> getKeptProfile() {
    return Collections.unmodifiableMap(new LinkedHashMap<>(profile));
  }

  public synchronized List<String> getKeptMultiValues(String key) {
    List<String> kept = multiValues.get(key);
    return kept == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(kept));
  }

  public synchronized List<Event> getKeptEvents() {
    return Collections.unmodifiableList(new ArrayList<>(events));
  }

  public synchronized boolean isNetworkInfoReportingEnabled() {
    return networkInfoReporting;
  }

  public static Map<String, String> getKeptNotificationChannels() {
    synchronized (channels) {
      return Collections.unmodifiableMap(new LinkedHashMap<>(channels));
    }
  }
}
