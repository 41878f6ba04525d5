/*
 * Holds the content of one share action and carries it between components as a Parcel, as a
 * Java-serialized object and in two JSON forms. Instances come from ShareRequestBuilder, either
 * empty or copied from an existing request through toBuilder, because the no-argument constructor
 * is private. fromJson and toJson use org.json with the snake_case keys that the nested Pojo also
 * uses, and the LoganSquare mapper fills that Pojo. writeToParcel and the Parcel constructor must
 * keep the same field order. The static icon methods map a ShareChannelType to a drawable resource
 * id taken from AppUtils.
 */
package com.quaronia.common.data.enumerable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.AppUtils;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.ShareExtraData;
import unnamed.ShareRequestCreator;

public class ShareRequest implements Parcelable, Serializable {

    public String text;

    public String url;

    public String description;

    public String image;

    public String extra;

    /**
     * linkUrl, enabled and extraData have no JSON key; they survive only through the Parcel, Java
     * serialization and the builder.
     */
    public String linkUrl;

    public boolean enabled;

    public String qrCodeTitle;

    public String qrCodeDesc;

    /**
     * fromJson reads this from the JSON key qr_code_url, and toJson writes it under both qr_url
     * and qr_code_url.
     */
    public String qrUrl;

    public ShareExtraData extraData;

    public int count;

    public String userName;

    public String userAvatar;

    /**
     * The byte argument only gives build() a package-visible constructor that is distinct from the
     * private no-argument one.
     */
    ShareRequest(byte unused) {
        this();
    }

    private ShareRequest() {
    }

    /**
     * Channels without a case here pass resId 0 to AppUtils.getTintedDrawable.
     */
    public static Drawable getPlatformIcon(Context context, ShareChannelType channel, int color) {
        int resId = 0;
        // Switching on a null channel throws NullPointerException before any lookup.
        switch (channel) {
            case WECHAT_MOMENT:
                resId = AppUtils.shareIconWechatMoment;
                break;
            case WECHAT_CONTACTS:
                resId = AppUtils.shareIconWechatContacts;
                break;
            case WEIBO:
                resId = AppUtils.shareIconWeibo;
                break;
            case QQ:
                resId = AppUtils.shareIconQq;
                break;
            case QZONE:
                resId = AppUtils.shareIconQzone;
                break;
            case INSTAGRAM:
                resId = AppUtils.shareIconInstagram;
                break;
            case FACEBOOK:
                resId = AppUtils.shareIconFacebook;
                break;
            case DOWNLOAD:
                resId = AppUtils.shareIconDownload;
                break;
            case LINK:
                resId = AppUtils.shareIconLink;
                break;
            case DELETE:
                resId = AppUtils.shareIconDelete;
                break;
            case MORE:
                resId = AppUtils.shareIconMore;
                break;
            case PHONE_CONTACTS:
                resId = AppUtils.shareIconPhoneContacts;
                break;
            case SCANCODE:
                resId = AppUtils.shareIconScancode;
                break;
            case NICE:
                resId = AppUtils.shareIconNice;
                break;
            case REPORT:
                resId = AppUtils.shareIconReport;
                break;
        }
        return AppUtils.getTintedDrawable(context, resId, color);
    }

    public static Drawable getPlatformDrawable(Context applicationContext, ShareChannelType channel) {
        int resId = 0;
        // Only WECHAT_MOMENT sets an id here; every other channel reaches getDrawable with resId
        // still 0.
        switch (channel) {
            case WECHAT_MOMENT:
                resId = AppUtils.wechatMomentDrawable;
                break;
            default:
                break;
        }
        return applicationContext.getResources().getDrawable(resId);
    }

    public static ShareRequestBuilder newBuilder() {
        return new ShareRequestBuilder();
    }

    /**
     * Every field is copied into the builder, including image and the extraData reference, so
     * build() on an unchanged builder gives a new request with the same values.
     */
    public static ShareRequestBuilder toBuilder(ShareRequest sToBuilderShareId) {
        return new ShareRequestBuilder(sToBuilderShareId);
    }

    /**
     * text, description, image and url are required: getString throws for a missing key, and the
     * catch turns that, or a null jo, into a null result. Absent optional keys become "", or 0 for
     * num. For example, {"text":"a","description":"b","image":"i","url":"u"} gives count 0 and
     * extra, qrUrl and userName all "".
     */
    public static ShareRequest fromJson(JSONObject jo) {
        try {
            ShareRequestBuilder builder = new ShareRequestBuilder();
            builder.text = jo.getString("text");
            builder.description = jo.getString("description");
            // The image string goes through Uri.parse and is turned back into a String inside
            // setImageUri.
            builder.setImageUri(Uri.parse(jo.getString("image")));
            builder.url = jo.getString("url");
            builder.extra = jo.has("extra") ? jo.getString("extra") : "";
            builder.qrCodeTitle = jo.has("qr_code_title") ? jo.getString("qr_code_title") : "";
            builder.qrCodeDesc = jo.has("qr_code_desc") ? jo.getString("qr_code_desc") : "";
            builder.qrUrl = jo.has("qr_code_url") ? jo.getString("qr_code_url") : "";
            builder.count = jo.optInt("num");
            builder.userName = jo.optString("user_name");
            builder.userAvatar = jo.optString("user_avatar");
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Public entry to the private Parcel constructor; the byte argument only keeps the two
     * signatures apart.
     */
    public ShareRequest(Parcel in, byte unused) {
        this(in);
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side without the other shifts every later value.
     */
    private ShareRequest(Parcel in) {
        url = in.readString();
        text = in.readString();
        description = in.readString();
        image = in.readString();
        extra = in.readString();
        linkUrl = in.readString();
        qrCodeTitle = in.readString();
        qrCodeDesc = in.readString();
        qrUrl = in.readString();
        enabled = in.readByte() != 0;
        extraData = (ShareExtraData) in.readSerializable();
        count = in.readInt();
        userName = in.readString();
        userAvatar = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Creator<ShareRequest> CREATOR = new ShareRequestCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(text);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(extra);
        dest.writeString(linkUrl);
        dest.writeString(qrCodeTitle);
        dest.writeString(qrCodeDesc);
        dest.writeString(qrUrl);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeSerializable(extraData);
        dest.writeInt(count);
        dest.writeString(userName);
        dest.writeString(userAvatar);
    }

    /**
     * JSONObject.put with a null value stores no key, so null fields are absent from the result.
     * linkUrl, enabled and extraData are not written. fromJson(toJson(r)) returns null unless
     * text, description, image and url are all non-null.
     */
    public final JSONObject toJson() {
        JSONObject ja = new JSONObject();
        try {
            ja.put("text", text);
            ja.put("url", url);
            ja.put("description", description);
            ja.put("image", image);
            ja.put("extra", extra);
            ja.put("qr_code_desc", qrCodeDesc);
            ja.put("qr_code_title", qrCodeTitle);
            ja.put("qr_url", qrUrl);
            ja.put("qr_code_url", qrUrl);
            ja.put("num", count);
            ja.put("user_name", userName);
            ja.put("user_avatar", userAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ja;
    }


    /**
     * 为了解析JSON需要
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "image")
        public String image;

        /**
         * This is the same qr_code_url key that the outer class reads into qrUrl.
         */
        @JsonField(name = "qr_code_url")
        public String qrCodeUrl;

        @JsonField(name = "qr_code_title")
        public String qrCodeTitle;

        @JsonField(name = "qr_code_desc")
        public String qrCodeDesc;

        @JsonField(name = "extra")
        public String extra;

        @JsonField(name = "num")
        public int num = 0;

        @JsonField(name = "user_name")
        public String userName;

        @JsonField(name = "user_avatar")
        public String userAvatar;
    }

    public static final class ShareRequestBuilder {
        /**
         * Static and shared by all builders. Each builder copies it into imageUri when it is
         * created, so changing it affects only builders made afterwards.
         */
        public static String defaultImage = "";
        public String text;


        public String description;
        public String extra;
        public String linkUrl;
        public String qrCodeTitle;
        public String qrCodeDesc;
        public String qrUrl;
        public boolean enabled;
        public String url;
        private String imageUri;

        /**
         * Set only by the copying constructor, so a builder from newBuilder() produces requests
         * whose extraData is null.
         */
        private ShareExtraData extraData;

        public int count;
        public String userName;
        public String userAvatar;

        public ShareRequestBuilder(ShareRequest sToBuilderShareId) {
            this.imageUri = ShareRequestBuilder.defaultImage;
            this.text = sToBuilderShareId.text;
            this.description = sToBuilderShareId.description;
            this.url = sToBuilderShareId.url;
            this.imageUri = sToBuilderShareId.image;
            this.extra = sToBuilderShareId.extra;
            this.extraData = sToBuilderShareId.extraData;
            this.linkUrl = sToBuilderShareId.linkUrl;
            this.qrCodeTitle = sToBuilderShareId.qrCodeTitle;
            this.qrCodeDesc = sToBuilderShareId.qrCodeDesc;
            this.qrUrl = sToBuilderShareId.qrUrl;
            this.enabled = sToBuilderShareId.enabled;
            this.count = sToBuilderShareId.count;
            this.userName = sToBuilderShareId.userName;
            this.userAvatar = sToBuilderShareId.userAvatar;
        }


        public ShareRequestBuilder() {
            this.imageUri = ShareRequestBuilder.defaultImage;
        }


        /**
         * Stores the Uri in string form; a null Uri throws NullPointerException.
         */
        public final ShareRequestBuilder setImageUri(Uri imageUri) {
            this.imageUri = imageUri.toString();
            return this;
        }


        /**
         * Each call creates a new ShareRequest, so one builder can produce several independent
         * requests; extraData is shared by reference, not copied.
         */
        public final ShareRequest build() {
            ShareRequest sToBuilderShareId = new ShareRequest((byte) 0);
            sToBuilderShareId.text = this.text;


            sToBuilderShareId.url = this.url;
            sToBuilderShareId.description = this.description;
            sToBuilderShareId.image = this.imageUri;
            sToBuilderShareId.extra = this.extra;
            sToBuilderShareId.extra = this.extra;
            sToBuilderShareId.extraData = this.extraData;
            sToBuilderShareId.linkUrl = this.linkUrl;
            sToBuilderShareId.qrCodeTitle = this.qrCodeTitle;
            sToBuilderShareId.qrCodeDesc = this.qrCodeDesc;
            sToBuilderShareId.qrUrl = this.qrUrl;
            sToBuilderShareId.enabled = this.enabled;

            sToBuilderShareId.count = this.count;
            sToBuilderShareId.userAvatar = this.userAvatar;
            sToBuilderShareId.userName = this.userName;

            return sToBuilderShareId;
        }
    }
}
