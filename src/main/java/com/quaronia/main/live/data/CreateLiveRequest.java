package com.quaronia.main.live.data;

import android.text.TextUtils;

import java.net.InetAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the create screens collect for "live/create": cover, title, privacy, location and the kind of
 * room ("live" or "fm"). toParams gives the body that LiveCreateProvider sends.
 */
public class CreateLiveRequest {

    private static String clientDnsDomain;

    public String cover = "";
    public String avatarCover = "";
    public String title = "";
    public int privacy;
    public String location = "";
    public int locationId;
    public String type = "live";
    public String channel = "";
    public String source = "";
    public String deviceInfo = "";
    public boolean hardwareEncode;

    public CreateLiveRequest() {
    }

    public CreateLiveRequest(String cover, String avatarCover, String title, int privacy, String location,
                             int locationId, String type) {
        this.cover = cover;
        this.avatarCover = avatarCover;
        this.title = title;
        this.privacy = privacy;
        this.location = location;
        this.locationId = locationId;
        this.type = type;
    }

    /**
     * An empty request, filled in later from the create view's event.
     */
    public static CreateLiveRequest create() {
        return new CreateLiveRequest();
    }

    /**
     * The domain name of this device as the resolver sees it, looked up once and kept; empty when
     * the lookup fails.
     */
    public static synchronized String getClientDnsDomain() {
        if (clientDnsDomain == null) {
            try {
                clientDnsDomain = InetAddress.getLocalHost().getCanonicalHostName();
            } catch (Throwable e) {
                e.printStackTrace();
                return "";
            }
        }
        return clientDnsDomain;
    }

    public String getCoverUrl() {
        return TextUtils.isEmpty(cover) ? avatarCover : cover;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setHardwareEncode(boolean hardwareEncode) {
        this.hardwareEncode = hardwareEncode;
    }

    public JSONObject toParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("pic", cover);
            params.put("avatar_pic", avatarCover);
            params.put("content", title);
            params.put("privacy", privacy);
            params.put("location", location);
            params.put("location_id", locationId);
            params.put("type", type);
            params.put("channel", channel);
            params.put("source", source);
            params.put("device_info", deviceInfo);
            params.put("hardware_encode", hardwareEncode ? "yes" : "no");
            params.put("client_dns_domain", getClientDnsDomain());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
