package com.quaronia.main.data.api;

import org.json.JSONObject;

/**
 * Reports push notifications back to the server by their notification id: arrival through
 * NoticeApi's push/markreceivce call, opening through push/markread, each tagged with the push
 * platform. An empty id reports nothing.
 */
public class PushStatsManager {

    private static final PushStatsManager INSTANCE = new PushStatsManager();

    public static PushStatsManager getInstance() {
        return INSTANCE;
    }

    public void reportArrived(String platform, String notificationId) {
        String payload = toPayload(notificationId);
        if (payload != null) {
            NoticeApi.getInstance().unbindPushPlatform(platform, payload);
        }
    }

    public void reportOpened(String platform, String notificationId) {
        String payload = toPayload(notificationId);
        if (payload != null) {
            NoticeApi.getInstance().bindPushPlatform(platform, payload);
        }
    }

    private static String toPayload(String notificationId) {
        if (notificationId == null || notificationId.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject().put("nid", notificationId).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
