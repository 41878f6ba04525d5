package com.quaronia.common.events;

import android.text.TextUtils;

import java.util.Map;

/**
 * A builder-style event holder; each instance carries one type, payload and extra map.
 */
public class NotificationCenter {

  public static final String TYPE_AT_FRIEND_EVENT = "TYPE_AT_FRIEND_EVENT";
  public static final String TYPE_AT_FRIEND_EVENT_ACTIVE = "type_at_friend_event_active";
  public static final String TYPE_PUBLISH_REQUEST_SUCCESS = "TYPE_PUBLISH_REQUEST_SUCCESS";
  public static final String TYPE_PHOTO_PUBLISHED = "TYPE_PHOTO_PUBLISHED";
  public static final String TYPE_SHOW_REGISTER_POPUP_WINDOW = "type_show_register_popup_window";
  public static final String TYPE_BEFORE_GO_TO_PHOTO_EDITOR = "TYPE_BEFORE_GO_TO_PHOTO_EDITOR";
  public static final String TYPE_CLEAR_PHOTO_ADAPTER_ACTIVITY = "TYPE_CLEAR_PHOTO_ADAPTER_ACTIVITY";
  public static final String TYPE_GET_MORE_RECOMMEND_FRIENDS = "TYPE_GET_MORE_RECOMMEND_FRIENDS";
  public static final String TYPE_ANTISPAM_VERIFY_OK = "type_antispam_verify_ok";
  public static final String TYPE_ANTISPAM_VERIFY_FAIL = "type_antispam_verify_fail";

  /**
   * The type and payload are public fields too: senders set them directly
   * (center.type = ...; center.data = ...) as well as through the setters.
   */
  public String type;
  public Object data;
  private Map<String, Object> extra;

  public String getEventType() {
    // Both null and "" fail here, so setEventType must run before any reader asks for the type.
    if (TextUtils.isEmpty(type)) {
      throw new IllegalArgumentException("NotificationCenter class type can't null");
    }
    return type;
  }

  /**
   * The type as set, null when none was set (unlike getEventType, this does not throw).
   */
  public String getType() {
    return type;
  }

  public Object getData() {
    return data;
  }

  /**
   * Same as instance(): a fresh event.
   */
  public static NotificationCenter obtain() {
    return new NotificationCenter();
  }

  /**
   * Same as instance(): a fresh event.
   */
  public static NotificationCenter create() {
    return new NotificationCenter();
  }

  /**
   * Returns a fresh object on every call; nothing is shared between events.
   */
  public static NotificationCenter instance() {
    return new NotificationCenter();
  }

  public Object getEventObj() {
    return data;
  }

  /**
   * Null unless setExtra was called.
   */
  public Map<String, Object> getExtra() {
    return extra;
  }

  /**
   * Setters return this so calls chain, e.g. instance().setEventType(...).setEventObj(...).
   */
  public NotificationCenter setEventObj(Object eventObj) {
    this.data = eventObj;
    return this;
  }

  public NotificationCenter setEventType(String eventType) {
    this.type = eventType;
    return this;
  }

  public NotificationCenter setType(String type) {
    this.type = type;
    return this;
  }

  public NotificationCenter setExtra(Map<String, Object> extra) {
    this.extra = extra;
    return this;
  }


}
