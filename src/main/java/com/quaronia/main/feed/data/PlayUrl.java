/*
 * Holds the hls and rtmp pull addresses of a live stream plus the ip that came with each, and
 * moves them between the JSON Pojo, an org.json object, a Parcel and URL-encoded text. fromPojo
 * and the plain fields take addresses as given, while the setters decode percent-encoded input.
 * The encode methods produce the inverse, so a value from encodeHlsUrl passed to setHlsUrl gives
 * back the original address. The Parcel constructor must read the four strings in the order
 * writeToParcel writes them.
 */
package com.quaronia.main.feed.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 直播的拉流地址，分为两类，rtmp和hls
 */
public class PlayUrl implements Parcelable {
    /**
     * Lets Android rebuild a PlayUrl from a Parcel through the protected constructor.
     */
    public static final Creator<PlayUrl> CREATOR = new Creator<PlayUrl>() {
        @Override
        public PlayUrl createFromParcel(Parcel source) {
            return new PlayUrl(source);
        }

        @Override
        public PlayUrl[] newArray(int size) {
            return new PlayUrl[size];
        }
    };
    /**
     * The same charset is used to decode in the setters and to encode in encodeHlsUrl and
     * encodeRtmpUrl, which keeps the two directions symmetric.
     */
    private static final String CHARSET_NAME = "UTF-8";
    public String hlsUrl = "";
    public String rtmpUrl = "";

    public String rtmpIp = "";
    public String hlsIp = "";

    public PlayUrl() {

    }

    public void setRtmpUrl(String rtmpUrl) {
        String value;
        try {
            value = URLDecoder.decode(rtmpUrl, CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            // If the charset is rejected, the field is cleared to an empty string rather than
            // keeping its old value.
            value = "";
        }

        this.rtmpUrl = value;
    }

    public void setHlsUrl(String hlsUrl) {
        String value;
        try {
            value = URLDecoder.decode(hlsUrl, CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            value = "";
        }

        this.hlsUrl = value;
    }


    /**
     * Copies ORIGIN values as they are, without the decoding the setters apply. A null pojo or a
     * missing entry leaves that address and ip at "", but an entry present without ORIGIN sets the
     * address to null.
     */
    public static PlayUrl fromPojo(Pojo pojo) {
        PlayUrl url = new PlayUrl();
        if (pojo != null) {
            if (pojo.hls != null) {
                url.hlsUrl = pojo.hls.origin;
                url.hlsIp = pojo.hls.ip;
            }
            if (pojo.rtmp != null) {
                url.rtmpUrl = pojo.rtmp.origin;
                url.rtmpIp = pojo.rtmp.ip;
            }
        }
        return url;
    }

    /**
     * Only the addresses go into the result, each under ORIGIN; the ip values are not written. A
     * failure inside put is logged, and whatever was added so far is returned.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            JSONObject hlsObj = new JSONObject();
            JSONObject rtmpObj = new JSONObject();
            hlsObj.put("ORIGIN", hlsUrl);
            rtmpObj.put("ORIGIN", rtmpUrl);

            object.put("hls", hlsObj);
            object.put("rtmp", rtmpObj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.hls = new Pojo.UrlPojo();
        // Both entries are always created, so serializing gives "hls":{} when hlsUrl is null or
        // empty; the ip is carried over only alongside a non-empty address.
        if (!TextUtils.isEmpty(hlsUrl)) {
            pojo.hls.origin = hlsUrl;
            pojo.hls.ip = hlsIp;
        }

        pojo.rtmp = new Pojo.UrlPojo();
        if (!TextUtils.isEmpty(rtmpUrl)) {
            pojo.rtmp.origin = rtmpUrl;
            pojo.rtmp.ip = rtmpIp;
        }

        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order hlsUrl, rtmpUrl, hlsIp, rtmpIp must match the reads in the Parcel
        // constructor; swapping any two swaps those values on the receiving side.
        dest.writeString(this.hlsUrl);
        dest.writeString(this.rtmpUrl);
        dest.writeString(this.hlsIp);
        dest.writeString(this.rtmpIp);
    }

    protected PlayUrl(Parcel in) {
        this.hlsUrl = in.readString();
        this.rtmpUrl = in.readString();
        this.hlsIp = in.readString();
        this.rtmpIp = in.readString();
    }

    public String encodeHlsUrl() {
        String target;
        try {
            target = URLEncoder.encode(hlsUrl, CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            target = "";
        }
        return target;
    }

    public String encodeRtmpUrl() {
        String target;
        try {
            target = URLEncoder.encode(rtmpUrl, CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            target = "";
        }
        return target;
    }

    /**
     * The JSON shape read and written by the PlayUrl mappers; either entry is null when its key is
     * missing or null.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "hls")
        public UrlPojo hls;

        @JsonField(name = "rtmp")
        public UrlPojo rtmp;

        @JsonObject
        public static class UrlPojo {
            @JsonField(name = "ORIGIN")
            public String origin;

            @JsonField(name = "ip")
            public String ip;
        }
    }
}
