/*
 * Describes one share action (texts, links, image and video URIs, QR code data, user details and a
 * content Type) and moves it between three forms: the ShareRequest itself, the JSON-mapped Pojo,
 * and an Android Parcel. Instances come only from the Builder, from valueOf(Pojo), or from a
 * Parcel via CREATOR, since both constructors are private. toPojo and valueOf convert between
 * request and Pojo, while writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. Static helpers, independent of any instance, pick a tinted share icon drawable
 * for a ShareChannelType.
 */
package com.quaronia.common.share.enumerable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.R;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfig;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.utils.ImageUtils;

import java.io.Serializable;

public class ShareRequest implements Parcelable, Serializable {
    private static final String TAG = "ShareRequest";

    // hide this
    private ShareRequest() {
    }

    /**
     * Collects values in its own fields and copies them into a new ShareRequest in get(); nothing
     * is validated, and unset fields keep the defaults below: imageUri starts at DEFAULT_IMAGE,
     * shareType at IMAGE and num at 0.
     */
    public static class Builder {
        /**
         * Public and non-final, so a builder's starting imageUri is whatever this holds when that
         * builder is created; later changes do not reach existing builders.
         */
        public static String DEFAULT_IMAGE = "";

        private String title;
        private String subtitle;
        private String url;
        private String imageUri = DEFAULT_IMAGE;
        private String videoUri;
        private String extra;
        private ShareConfig shareConfig;
        private Type shareType = Type.IMAGE;
        private String shareId;
        public String qrTitle;
        public String qrDesc;
        public String qrUrl;
        public String qrCode;
        private boolean fromPublish;
        private int num;
        private String userName;
        private String userAvatar;
        private String miniprogPath;

        public Builder(){

        }

        /**
         * Copies every field of an existing request so a caller can change a few and build a new
         * one; text maps back to title and description to subtitle, the reverse of get(). A null
         * argument returns early and leaves the no-argument defaults.
         */
        public Builder(ShareRequest required) {
            if (required == null) {
                return;
            }
            title = required.text;
            subtitle = required.description;
            url = required.url;
            imageUri = required.imageUri;
            videoUri = required.videoUri;
            extra = required.extra;
            shareConfig = required.shareConfig;
            shareId = required.shareId;
            qrTitle = required.qrTitle;
            qrDesc = required.qrDesc;
            qrUrl = required.qrUrl;
            qrCode = required.qrCode;
            fromPublish = required.fromPublish;
            num = required.num;
            userName = required.userName;
            userAvatar = required.userAvatar;
            miniprogPath = required.miniprogPath;
            shareType = required.type;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder shareId(String shareId) {
            this.shareId = shareId;
            return this;
        }

        /**
         * A null Uri is ignored and keeps the current value, such as DEFAULT_IMAGE or a value
         * copied from another request.
         */
        public Builder image(Uri imageUri) {
            if (imageUri != null) {
                this.imageUri = imageUri.toString();
            }
            return this;
        }

        /**
         * Unlike image, the argument must be non-null, because toString is called on it directly.
         */
        public Builder video(Uri videoUri) {
            this.videoUri = videoUri.toString();
            return this;
        }

        /**
         * Stores the config that ShareConfigUtils looks up for this action and channel, not the
         * arguments themselves.
         */
        public Builder shareConfig(ShareAction action, ShareChannelType type) {
            this.shareConfig = ShareConfigUtils.getShareConfig(action, type);
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder fromPublish(boolean fromPublish) {
            this.fromPublish = fromPublish;
            return this;
        }

        public Builder qrTitle(String qrTitle) {
            this.qrTitle = qrTitle;
            return this;
        }

        public Builder qrDesc(String qrDesc) {
            this.qrDesc = qrDesc;
            return this;
        }

        public Builder qrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
            return this;
        }

        public Builder qrCode(String qrCode) {
            this.qrCode = qrCode;
            return this;
        }

        public Builder num(int num) {
            this.num = num;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder userAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
            return this;
        }

        public Builder miniprogPath(String miniprogPath) {
            this.miniprogPath = miniprogPath;
            return this;
        }

        public Builder type(Type type) {
            this.shareType = type;
            return this;
        }

        /**
         * Builds a fresh ShareRequest on each call, so one builder can produce several requests;
         * reference fields such as shareConfig point to the same object in all of them.
         */
        public ShareRequest get() {
            ShareRequest shareRequest = new ShareRequest();
            shareRequest.text = title;
            shareRequest.url = url;
            shareRequest.description = subtitle;
            shareRequest.imageUri = imageUri;
            shareRequest.videoUri = videoUri;
            shareRequest.extra = extra;
            shareRequest.shareConfig = shareConfig;
            shareRequest.shareId = shareId;
            shareRequest.qrTitle = qrTitle;
            shareRequest.qrDesc = qrDesc;
            shareRequest.qrUrl = qrUrl;
            shareRequest.qrCode = qrCode;
            shareRequest.fromPublish = fromPublish;
            shareRequest.num = num;
            shareRequest.userAvatar = userAvatar;
            shareRequest.userName = userName;
            shareRequest.miniprogPath = miniprogPath;
            shareRequest.type = shareType;
            return shareRequest;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * With stroke true the icon is tinted with tintColor; otherwise the two-argument ImageUtils
     * overload is used and tintColor has no effect.
     */
    @UiThread
    public static Drawable getShareIconDrawable(
            Context context, int resId, int tintColor, boolean stroke) {
        return stroke ? ImageUtils.getTintedDrawable(context, resId, tintColor) :
                ImageUtils.getTintedDrawable(context, resId);
    }

    /**
     * Picks an icon for screen-capture sharing. Matching uses ShareChannelType.ordinal(), so each
     * case number depends on that enum's declaration order: inserting or reordering constants
     * there changes which icon a channel gets, with no compile error. Channels without a case keep
     * resource id 0, which is passed on to ImageUtils unchanged.
     */
    public static Drawable getShareIconDrawableForCapture(
            Context context, ShareChannelType shareChannelType, int tintColor, boolean stroke) {
        int shareIconRes = 0;
        // cases are ShareChannelType ordinals
        switch (shareChannelType.ordinal()) {
            case 3:
                shareIconRes = R.drawable.common_create_live_share_wechat_selected;
                break;
            case 2:
                shareIconRes = R.drawable.common_share_moments_selected;
                break;
            case 8:
                shareIconRes = R.drawable.common_share_sheet_sina_icon;
                break;
            case 6:
                shareIconRes = R.drawable.common_create_live_share_qq_selected;
                break;
            case 7:
                shareIconRes = R.drawable.common_share_qzone_selected;
                break;
            case 24:
                shareIconRes = R.drawable.live_screen_recording_save;
                break;
            case 9:
            // Ordinals 9 and 25 share one icon.
            case 25:
                shareIconRes = R.drawable.common_share_sheet_instagram_icon;
                break;
            case 10:
                shareIconRes = R.drawable.share_icon_facebook_raw;
                break;
            default:
                break;
        }
        return stroke ? ImageUtils.getTintedDrawable(context, shareIconRes, tintColor) :
                ImageUtils.getTintedDrawable(context, shareIconRes);
    }

    /**
     * Maps a channel to its share-sheet icon by enum constant, so declaration order does not
     * matter, then tints it through the resource-id overload. A null channel throws
     * NullPointerException at the switch, and a constant without a case leaves the id at 0.
     */
    @UiThread
    public static Drawable getShareIconDrawable(
            Context context, ShareChannelType shareChannelType, int tintColor, boolean stroke) {
        int shareIconRes = 0;
        switch (shareChannelType) {
            case NICE_USER:
                shareIconRes = R.drawable.common_share_sheet_nice_icon;
                break;
            case WECHAT_CONTACTS:
                shareIconRes = R.drawable.common_share_sheet_wechat_icon;
                break;
            case WECHAT_MOMENT:
                shareIconRes = R.drawable.common_share_sheet_moments_icon;
                break;
            case WEIBO:
                shareIconRes = R.drawable.common_share_sheet_sina_icon;
                break;
            case QQ:
                shareIconRes = R.drawable.common_share_sheet_qq_icon;
                break;
            case QZONE:
                shareIconRes = R.drawable.common_share_sheet_qzone_icon;
                break;
            case XIAOMI:
                shareIconRes = R.drawable.share_icon_xiaomi;
                break;
            case INSTAGRAM:
            case INSTAGRAM_RECORD:
                shareIconRes = R.drawable.common_share_sheet_instagram_icon;
                break;
            case WHATSAPP:
                shareIconRes = R.drawable.share_icon_whatsapp;
                break;
            case LINK:
                shareIconRes = R.drawable.common_share_sheet_copy_link_icon;
                break;
            // STORY_GIVE_UP_PUBLISH below reuses this icon, just as STORY_SAVE reuses DOWNLOAD's,
            // STORY_UNSUBSCRIBE reuses HIDE's and NICE reuses NICE_USER's.
            case DELETE:
                shareIconRes = R.drawable.common_share_sheet_delete_icon;
                break;
            case REPORT:
                shareIconRes = R.drawable.common_share_sheet_report_icon;
                break;
            case PHONE_CONTACTS:
                shareIconRes = R.drawable.share_icon_phone;
                break;
            case MORE:
                shareIconRes = R.drawable.share_icon_more;
                break;
            case DOWNLOAD:
                shareIconRes = R.drawable.common_share_sheet_save_icon;
                break;
            case SCANCODE:
                shareIconRes = R.drawable.ic_findfriends_scanning;
                break;
            case NICE:
                shareIconRes = R.drawable.common_share_sheet_nice_icon;
                break;
            case HIDE:
                shareIconRes = R.drawable.common_share_sheet_hide_icon;
                break;
            case STORY_GIVE_UP_PUBLISH:
                shareIconRes = R.drawable.common_share_sheet_delete_icon;
                break;
            case STORY_SAVE:
                shareIconRes = R.drawable.common_share_sheet_save_icon;
                break;
            case STORY_SETTING:
                shareIconRes = R.drawable.common_share_sheet_settings_icon;
                break;
            case STORY_UNSUBSCRIBE:
                shareIconRes = R.drawable.common_share_sheet_hide_icon;
                break;
            case LIVE_RECORD:
                shareIconRes = R.drawable.common_share_live_record;
                break;
        }
        return getShareIconDrawable(context, shareIconRes, tintColor, stroke);
    }

    /**
     * JSON form of a request, read and written by the mapper; shareConfig, shareId and fromPublish
     * have no field here and so never travel as JSON.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "text")
        public String text;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "description")
        public String description;
        /**
         * Any of these three keys fills image when reading, but writing uses only "image".
         */
        @JsonField(name = {"image", "pic", "pic_url"})
        public String image;
        @JsonField(name = "video")
        public String video;
        @JsonField(name = "extra")
        public String extra;
        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "qr_code_title")
        public String qrTitle;
        @JsonField(name = "qr_code_desc")
        public String qrDesc;
        @JsonField(name = "qr_code_url")
        public String qrUrl;
        @JsonField(name = "qr_code")
        public String qrCode;
        /**
         * Field initialisers stay in effect when a key is missing from the JSON, so num remains 0
         * and type remains IMAGE.
         */
        @JsonField(name = "num")
        public int num = 0;

        @JsonField(name = "user_name")
        public String userName;
        @JsonField(name = "user_avatar")
        public String userAvatar;

        @JsonField(name = "miniprog_path")
        public String miniprogPath;

        @JsonField(name = "type", typeConverter = TypeConverter.class)
        public Type type = Type.IMAGE;
    }

    /**
     * Converts Type to and from its raw string for the "type" JSON field.
     */
    public static class TypeConverter extends StringBasedTypeConverter<Type> {
        @Override
        public Type getFromString(String string) {
            // Starts at IMAGE so that a value getInstance rejects, such as "gif", prints a stack
            // trace and falls back to IMAGE instead of failing the whole parse.
            Type type = Type.IMAGE;
            try {
                type = Type.getInstance(string);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return type;
        }

        @Override
        public String convertToString(Type object) {
            // Null in gives null out; otherwise the raw string, so ONLY_PHOTO gives "onlyPhoto".
            return object == null ? null : object.raw;
        }

    }

    /**
     * Copies request fields into a new Pojo, renaming imageUri to image and videoUri to video.
     * shareConfig, shareId and fromPublish have no Pojo field, so valueOf(toPojo()) returns them
     * at their builder defaults of null, null and false.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.text = text;
        pojo.url = url;
        pojo.description = description;
        pojo.image = imageUri;
        pojo.video = videoUri;
        pojo.extra = extra;
        pojo.qrDesc = qrDesc;
        pojo.qrTitle = qrTitle;
        pojo.qrUrl = qrUrl;
        pojo.qrCode = qrCode;
        pojo.num = num;
        pojo.userName = userName;
        pojo.userAvatar = userAvatar;
        pojo.miniprogPath = miniprogPath;
        pojo.type = type;
        return pojo;
    }

    /**
     * Rebuilds a request from its JSON form. title, url and subtitle pass through as they are,
     * possibly null, while most other strings become "" when null and qrUrl falls back to a fixed
     * address. Any exception, including one from a null pojo, is printed and turns into a null
     * return, so callers must handle null.
     */
    public static ShareRequest valueOf(Pojo pojo) {
        ShareRequest required = null;
        try {
            // The emptiness checks keep a null string away from Uri.parse; the resulting Uri is
            // never null, so image() always replaces DEFAULT_IMAGE on this path.
            required =
                builder().title(pojo.text)
                         .url(pojo.url)
                         .subtitle(pojo.description)
                         .image(Uri.parse(TextUtils.isEmpty(pojo.image) ? "" : pojo.image))
                         .video(Uri.parse(TextUtils.isEmpty(pojo.video) ? "" : pojo.video))
                         .extra(pojo.extra == null ? "" : pojo.extra)
                         .qrDesc(pojo.qrDesc == null ? "" : pojo.qrDesc)
                         .qrTitle(pojo.qrTitle == null ? "" : pojo.qrTitle)
                         .qrUrl(pojo.qrUrl == null ? "http://www.app.example/" : pojo.qrUrl)
                         .qrCode(pojo.qrCode == null ? "" : pojo.qrCode)
                         .num(pojo.num)
                         .userName(pojo.userName == null ? "" : pojo.userName)
                         .userAvatar(pojo.userAvatar == null ? "" : pojo.userAvatar)
                         .miniprogPath(pojo.miniprogPath == null ? "" : pojo.miniprogPath)
                         .type(pojo.type)
                         .get();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return required;
    }

    /**
     * Starts a builder pre-filled from req; a null req gives the same defaults as builder().
     */
    public static Builder builder(ShareRequest req) {
        return new Builder(req);
    }

    /**
     * Public and mutable. The Parcel format depends on the order in which writeToParcel writes
     * these fields, not on the order they are declared in.
     */
    public String url;
    public String text;
    public String description;
    public String imageUri;
    public String videoUri;
    public String extra;
    public ShareConfig shareConfig;
    public String shareId;
    public boolean fromPublish;
    public String qrTitle;
    public String qrDesc;
    public String qrUrl;
    public String qrCode;
    public int num;
    public String userName;
    public String userAvatar;
    public String miniprogPath;

    public Type type = Type.IMAGE;

    public void setShareConfig(ShareConfig config) {
        this.shareConfig = config;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout, and the Parcel constructor reads in exactly this
        // sequence. Any field added, removed or moved must change in both places together, or
        // every later read picks up the wrong value.
        dest.writeString(this.url);
        dest.writeString(this.text);
        dest.writeString(this.description);
        dest.writeString(this.imageUri);
        dest.writeString(this.videoUri);
        dest.writeString(this.extra);
        dest.writeString(this.shareId);
        dest.writeString(this.qrTitle);
        dest.writeString(this.qrDesc);
        dest.writeString(this.qrUrl);
        dest.writeString(this.qrCode);
        // fromPublish goes as a single byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte(this.fromPublish ? (byte) 1 : (byte) 0);
        // shareConfig and type go through Java serialization, which can carry null; the enum is
        // restored by constant name, so renaming a Type constant stops data written before the
        // rename from reading back.
        dest.writeSerializable(this.shareConfig);
        dest.writeInt(this.num);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeString(this.miniprogPath);
        dest.writeSerializable(this.type);
    }

    /**
     * Reached only through CREATOR, and reads the fields in the same order writeToParcel wrote
     * them.
     */
    private ShareRequest(Parcel in) {
        this.url = in.readString();
        this.text = in.readString();
        this.description = in.readString();
        this.imageUri = in.readString();
        this.videoUri = in.readString();
        this.extra = in.readString();
        this.shareId = in.readString();
        this.qrTitle = in.readString();
        this.qrDesc = in.readString();
        this.qrUrl = in.readString();
        this.qrCode = in.readString();
        this.fromPublish = in.readByte() != 0;
        // Casts back from Serializable; whatever was written, null included, comes back.
        this.shareConfig = (ShareConfig) in.readSerializable();
        this.num = in.readInt();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.miniprogPath = in.readString();
        this.type = (Type) in.readSerializable();
    }

    /**
     * Required by Parcelable so the platform can rebuild single requests and arrays of them.
     */
    public static final Creator<ShareRequest> CREATOR = new Creator<ShareRequest>() {
        @Override
        public ShareRequest createFromParcel(Parcel source) {
            return new ShareRequest(source);
        }

        @Override
        public ShareRequest[] newArray(int size) {
            return new ShareRequest[size];
        }
    };

    /**
     * Content kinds a request can carry; raw is the exact string used in JSON.
     */
    public enum Type {
        IMAGE("image"),
        VIDEO("video"),
        MINI_PROG("miniprog"),
        LINK_THUMB_PHOTO_TEXT("linkAndThumbPhotoAndText"),
        ONLY_PHOTO("onlyPhoto");

        public final String raw;
        Type(String raw) {
            this.raw = raw;
        }

        /**
         * Matches raw exactly and with case, so "Image" throws a checked Exception, which
         * TypeConverter turns into IMAGE; a null value throws NullPointerException at the switch.
         * A new constant needs its own case here as well.
         */
        public static Type getInstance(String value) throws Exception {
            switch (value) {
                case "image":
                    return IMAGE;
                case "video":
                    return VIDEO;
                case "miniprog":
                    return MINI_PROG;
                case "linkAndThumbPhotoAndText":
                    return LINK_THUMB_PHOTO_TEXT;
                case "onlyPhoto":
                    return ONLY_PHOTO;
                default:
                    throw new Exception("unknown gender type " + value);
            }
        }
    }
}
