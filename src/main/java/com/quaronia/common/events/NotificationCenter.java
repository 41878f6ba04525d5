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

  private String eventType;
  private Object eventObj;
  private Map<String, Object> extra;

  public String getEventType() {
    // Both null and "" fail here, so setEventType must run before any reader asks for the type.
    if (TextUtils.isEmpty(eventType)) {
      throw new IllegalArgumentException("NotificationCenter class type can't null");
    }
    return eventType;
  }

  /**
   * Returns a fresh object on every call; nothing is shared between events.
   */
  public static NotificationCenter instance() {
    return new NotificationCenter();
  }

  public Object getEventObj() {
    return eventObj;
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
    this.eventObj = eventObj;
    return this;
  }

  public NotificationCenter setEventType(String eventType) {
    this.eventType = eventType;
    return this;
  }

  public NotificationCenter setExtra(Map<String, Object> extra) {
    this.extra = extra;
    return this;
  }


}
