/*
 * Holds a sticker in memory and moves it between four forms: the JSON Pojo through valueOf and
 * toPojo, a JSONObject through LoganSquare, a database row made of the id plus the raw JSON, and a
 * Parcel. The forms keep different sets of fields: the parcel carries the runtime flags that JSON
 * lacks, and share requests travel in none of them. Show data is held twice, as the raw showPojos
 * that toPojo and the parcel write, and as the shows list rebuilt from those. The add methods
 * patch an existing sticker in place from a detail response's data object.
 */
package com.quaronia.main.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.utils.SysUtilsNew;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A sticker (paster). Its JSON form is {@link Pojo}; the Sticker mapper parses and writes through
 * the Pojo mapper. The runtime flags (locked, downloaded, packagePosition, isRecSticker,
 * recommended) are not part of the JSON.
 */
public class Sticker implements Parcelable, ShareBase {
    /**
     * Column names for the row that toContentValueV2 writes and getInstanceFromCursor reads.
     */
    public static final String COLUMN_STICKER_ID = "sticker_id";
    public static final String COLUMN_STICKER_RAW = "sticker_raw";

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "description")
        public String description;
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "hint")
        public String hint;
        @JsonField(name = {"pic_url", "picUrl"})
        public String picUrl;
        @JsonField(name = "normal_pic")
        public String normalPic;
        @JsonField(name = "small_pic")
        public String smallPic;
        @JsonField(name = "adver_pic")
        public String adverPic;
        @JsonField(name = "icon_url")
        public String iconUrl;
        @JsonField(name = "cover_url")
        public String coverUrl;
        @JsonField(name = "preview_url")
        public String previewUrl;
        @JsonField(name = "preview_pic_url")
        public String previewPicUrl;
        @JsonField(name = "use_preview", typeConverter = YesNoConverter.class)
        public boolean usePreview;
        @JsonField(name = "position_info")
        public StickerPositionInfo stickerPositionInfo;
        @JsonField(name = "isSceneType", typeConverter = YesNoConverter.class)
        public boolean isSceneSticker;
        @JsonField(name = "has_scene", typeConverter = YesNoConverter.class)
        public boolean hasScene;
        @JsonField(name = "scene_name")
        public String sceneName;
        @JsonField(name = "banCollect", typeConverter = YesNoConverter.class)
        public boolean banCollect;
        @JsonField(name = "is_lock", typeConverter = YesNoConverter.class)
        public boolean isLock;
        @JsonField(name = "is_sign")
        public String isSign;
        @JsonField(name = "is_new", typeConverter = YesNoConverter.class)
        public boolean isNew;
        @JsonField(name = "available", typeConverter = YesNoConverter.class)
        public boolean available;
        @JsonField(name = "show_pub_icon", typeConverter = YesNoConverter.class)
        public boolean showPubIcon;
        @JsonField(name = "hot_show_num")
        public String hotShowNum;
        @JsonField(name = "last_show_num")
        public String lastShowNum;
        @JsonField(name = "shows")
        public List<Show.Pojo> shows;
    }

    public long id;
    public String name;
    public String description;
    public String desc;
    public String hint;
    public String picUrl;
    public String normalPic;
    public String smallPic;
    public String adverPic;
    /**
     * Starts as "", and valueOf turns a null icon_url into "" as well.
     */
    public String iconUrl = "";
    public String coverUrl;
    public String previewUrl;
    public String previewPicUrl;
    public boolean usePreview;
    public StickerPositionInfo stickerPositionInfo;
    public boolean isSceneSticker;
    public boolean hasScene;
    public String sceneName;
    public boolean banCollect;
    public boolean isLock;
    public String isSign;
    public boolean isNew;
    public boolean available;
    public boolean showPubIcon;
    public String hotShowNum;
    public String lastShowNum;
    /**
     * Built from showPojos by valueOf and by the parcel constructor. toPojo and writeToParcel
     * write showPojos, not this list, so a change made only here doesn't reach JSON, the database
     * or a parcel copy.
     */
    public List<Show> shows;
    private List<Show.Pojo> showPojos;

    /**
     * valueOf and addSgStatus set locked equal to isLock, but it is stored separately, and only
     * the parcel keeps it as its own value.
     */
    public boolean locked;
    public boolean downloaded;
    public boolean recommended;
    public boolean isRecSticker;
    public int packagePosition;

    /**
     * Null until setShareRequests runs; neither JSON nor the parcel carries it.
     */
    private EnumMap<ShareChannelType, ShareRequest> shareRequests;

    public Sticker() {
    }

    /**
     * A null Pojo gives null. The result always has a non-null shows list, empty when the Pojo has
     * no shows, and entries for which Show.valueOf returns null are left out.
     */
    public static Sticker valueOf(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        Sticker sticker = new Sticker();
        sticker.id = pojo.id;
        sticker.name = pojo.name;
        sticker.description = pojo.description;
        sticker.desc = pojo.desc;
        sticker.hint = pojo.hint;
        sticker.picUrl = pojo.picUrl;
        sticker.normalPic = pojo.normalPic;
        sticker.smallPic = pojo.smallPic;
        sticker.adverPic = pojo.adverPic;
        sticker.iconUrl = pojo.iconUrl == null ? "" : pojo.iconUrl;
        sticker.coverUrl = pojo.coverUrl;
        sticker.previewUrl = pojo.previewUrl;
        sticker.previewPicUrl = pojo.previewPicUrl;
        sticker.usePreview = pojo.usePreview;
        sticker.stickerPositionInfo = pojo.stickerPositionInfo;
        sticker.isSceneSticker = pojo.isSceneSticker;
        sticker.hasScene = pojo.hasScene;
        sticker.sceneName = pojo.sceneName;
        sticker.banCollect = pojo.banCollect;
        sticker.isLock = pojo.isLock;
        // JSON has no separate field for locked, so it starts from the lock flag.
        sticker.locked = pojo.isLock;
        sticker.isSign = pojo.isSign;
        sticker.isNew = pojo.isNew;
        sticker.available = pojo.available;
        sticker.showPubIcon = pojo.showPubIcon;
        sticker.hotShowNum = pojo.hotShowNum;
        sticker.lastShowNum = pojo.lastShowNum;
        // Keeps the Pojo's own list so that toPojo can hand the same raw show data back.
        sticker.showPojos = pojo.shows;
        sticker.shows = new ArrayList<>();
        if (pojo.shows != null) {
            for (Show.Pojo showPojo : pojo.shows) {
                Show show = Show.valueOf(showPojo);
                if (show != null) {
                    sticker.shows.add(show);
                }
            }
        }
        return sticker;
    }

    /**
     * Fields that aren't in the Pojo are dropped, so a round trip through toPojo and valueOf
     * resets downloaded, recommended, isRecSticker and packagePosition and sets locked back to
     * isLock.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.id = id;
        pojo.name = name;
        pojo.description = description;
        pojo.desc = desc;
        pojo.hint = hint;
        pojo.picUrl = picUrl;
        pojo.normalPic = normalPic;
        pojo.smallPic = smallPic;
        pojo.adverPic = adverPic;
        pojo.iconUrl = iconUrl;
        pojo.coverUrl = coverUrl;
        pojo.previewUrl = previewUrl;
        pojo.previewPicUrl = previewPicUrl;
        pojo.usePreview = usePreview;
        pojo.stickerPositionInfo = stickerPositionInfo;
        pojo.isSceneSticker = isSceneSticker;
        pojo.hasScene = hasScene;
        pojo.sceneName = sceneName;
        pojo.banCollect = banCollect;
        pojo.isLock = isLock;
        pojo.isSign = isSign;
        pojo.isNew = isNew;
        pojo.available = available;
        pojo.showPubIcon = showPubIcon;
        pojo.hotShowNum = hotShowNum;
        pojo.lastShowNum = lastShowNum;
        pojo.shows = showPojos;
        return pojo;
    }

    /** The data a sticker is handed on with; {@link #fromData} rebuilds a sticker from it. */
    public Pojo getData() {
        return toPojo();
    }

    public static Sticker fromData(Pojo data) {
        return valueOf(data);
    }

    /** Null when the JSON can't be read. */
    public static Sticker fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Goes through the JSONObject's text so that the Sticker mapper, and with it the Pojo
            // mapper, does the reading.
            return LoganSquare.parse(json.toString(), Sticker.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject toJson() {
        try {
            // Serializing through the Sticker mapper writes the Pojo form; on failure an empty
            // JSONObject comes back, never null.
            return new JSONObject(LoganSquare.serialize(this));
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public ContentValues toContentValueV2() {
        // The row holds only the id and the JSON text, so a sticker read back has locked equal to
        // isLock, the other runtime flags false, packagePosition 0 and no share requests.
        ContentValues values = new ContentValues();
        values.put(COLUMN_STICKER_ID, id);
        values.put(COLUMN_STICKER_RAW, toJson().toString());
        return values;
    }

    /** Reads the row written by {@link #toContentValueV2}; an unreadable row gives a sticker with id 0. */
    public static Sticker getInstanceFromCursor(Cursor cursor) {
        Sticker sticker = null;
        try {
            // Any exception here, for example unreadable JSON text, is printed and leads to the
            // fallback below.
            sticker = fromJson(new JSONObject(cursor.getString(cursor.getColumnIndex(COLUMN_STICKER_RAW))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fallback comes from the plain constructor, so unlike a parsed sticker its shows list
        // is null.
        return sticker != null ? sticker : new Sticker();
    }

    /** Takes the signature flags of the detail's "data" object (is_sign, is_lock). */
    public static Sticker addSgStatus(Sticker sticker, JSONObject data) {
        // Each key is applied only when it is present, so a response without it leaves the current
        // value.
        if (data.has("is_sign")) {
            sticker.isSign = data.optString("is_sign");
        }
        if (data.has("is_lock")) {
            // Only the text "yes", in any letter case, locks; values such as "no", "1" or "true"
            // all unlock. locked is kept in step with isLock.
            sticker.isLock = "yes".equalsIgnoreCase(data.optString("is_lock"));
            sticker.locked = sticker.isLock;
        }
        return sticker;
    }

    public static Sticker addHotAndLastNums(Sticker sticker, JSONObject data) {
        if (data.has("hot_show_num")) {
            // optString also gives text for a non-string value, so a number 120 becomes "120".
            sticker.hotShowNum = data.optString("hot_show_num");
        }
        if (data.has("last_show_num")) {
            sticker.lastShowNum = data.optString("last_show_num");
        }
        return sticker;
    }

    /**
     * Builds the share requests from data.share_info: channel key, then "cn"/"en" by the current
     * locale. LINK, DOWNLOAD and MORE use the wechat_contact entry, as a show's do.
     */
    public static Sticker addShareInfo(Sticker sticker, JSONObject data) {
        JSONObject shareInfo = data.optJSONObject("share_info");
        if (shareInfo == null) {
            return sticker;
        }
        // The language is chosen once per call, so every channel reads the same "cn" or "en"
        // entry.
        String lan = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en";
        EnumMap<ShareChannelType, ShareRequest> requests = new EnumMap<>(ShareChannelType.class);
        Iterator<String> keys = shareInfo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject byLan = shareInfo.optJSONObject(key);
            // A channel without an object for that language is skipped instead of failing the
            // whole map.
            JSONObject value = byLan == null ? null : byLan.optJSONObject(lan);
            if (value == null) {
                continue;
            }
            try {
                ShareRequest request = ShareRequest.valueOf(LoganSquare.parse(value.toString(), ShareRequest.Pojo.class));
                ShareChannelType type = ShareChannelType.getInstance(key);
                requests.put(type, request);
                if (type == ShareChannelType.WECHAT_CONTACTS) {
                    requests.put(ShareChannelType.LINK, request);
                    requests.put(ShareChannelType.DOWNLOAD, request);
                    requests.put(ShareChannelType.MORE, request);
                }
            } catch (Exception e) {
                // A failure costs only that channel; the loop goes on with the next key.
                e.printStackTrace();
            }
        }
        // Runs even when no channel could be parsed, which leaves an empty map rather than null.
        sticker.setShareRequests(requests);
        return sticker;
    }

    public String getHint(FragmentActivity activity) {
        // Null and empty both give "", so a caller can show the result directly.
        return TextUtils.isEmpty(hint) ? "" : hint;
    }

    /** A copy through a parcel: runtime flags included, share requests left out. */
    public Sticker copy() {
        // Writing and then reading a parcel copies every parceled field, runtime flags included;
        // the finally block recycles the parcel even when reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the start; without this the constructor would begin reading at the end of
            // the written data.
            parcel.setDataPosition(0);
            return new Sticker(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public Sticker deepCopy() {
        Sticker sticker = copy();
        // Replaces the position info with a new object that carries only picX, picY, picWidth,
        // picHeight and picRotation, so a change to the copy's position doesn't reach this
        // sticker.
        if (stickerPositionInfo != null) {
            StickerPositionInfo info = new StickerPositionInfo();
            info.picX = stickerPositionInfo.picX;
            info.picY = stickerPositionInfo.picY;
            info.picWidth = stickerPositionInfo.picWidth;
            info.picHeight = stickerPositionInfo.picHeight;
            info.picRotation = stickerPositionInfo.picRotation;
            sticker.stickerPositionInfo = info;
        }
        return sticker;
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        // Every sticker reports the same platform, whatever its fields.
        return SharePlatforms.Platform.STICKER_DETAIL;
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        // Null before any call to setShareRequests; after one, it is always a map, possibly empty.
        return shareRequests;
    }

    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> requests) {
        // The empty check matters beyond null: EnumMap's copy constructor throws
        // IllegalArgumentException for an empty map that isn't an EnumMap. A non-empty map is
        // copied, so later changes to the caller's map don't show here.
        if (requests == null || requests.isEmpty()) {
            this.shareRequests = new EnumMap<>(ShareChannelType.class);
        } else {
            this.shareRequests = new EnumMap<>(requests);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one side must be
     * mirrored on the other, or every later field is misread.
     */
    protected Sticker(Parcel in) {
        id = in.readLong();
        name = in.readString();
        description = in.readString();
        desc = in.readString();
        hint = in.readString();
        picUrl = in.readString();
        normalPic = in.readString();
        smallPic = in.readString();
        adverPic = in.readString();
        iconUrl = in.readString();
        coverUrl = in.readString();
        previewUrl = in.readString();
        previewPicUrl = in.readString();
        usePreview = in.readByte() != 0;
        // The position info is a nested Parcelable read with its own class loader; a null that was
        // written comes back null.
        stickerPositionInfo = in.readParcelable(StickerPositionInfo.class.getClassLoader());
        isSceneSticker = in.readByte() != 0;
        hasScene = in.readByte() != 0;
        sceneName = in.readString();
        banCollect = in.readByte() != 0;
        isLock = in.readByte() != 0;
        isSign = in.readString();
        isNew = in.readByte() != 0;
        available = in.readByte() != 0;
        showPubIcon = in.readByte() != 0;
        hotShowNum = in.readString();
        lastShowNum = in.readString();
        locked = in.readByte() != 0;
        downloaded = in.readByte() != 0;
        recommended = in.readByte() != 0;
        isRecSticker = in.readByte() != 0;
        packagePosition = in.readInt();
        // Show data crosses the parcel as JSON text of showPojos; a null string or a parse failure
        // leaves showPojos null and shows empty.
        shows = new ArrayList<>();
        String showsJson = in.readString();
        if (showsJson != null) {
            try {
                showPojos = LoganSquare.parseList(showsJson, Show.Pojo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (showPojos != null) {
            for (Show.Pojo showPojo : showPojos) {
                Show show = Show.valueOf(showPojo);
                if (show != null) {
                    shows.add(show);
                }
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, field by field and type by type.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(desc);
        dest.writeString(hint);
        dest.writeString(picUrl);
        dest.writeString(normalPic);
        dest.writeString(smallPic);
        dest.writeString(adverPic);
        dest.writeString(iconUrl);
        dest.writeString(coverUrl);
        dest.writeString(previewUrl);
        dest.writeString(previewPicUrl);
        dest.writeByte((byte) (usePreview ? 1 : 0));
        dest.writeParcelable(stickerPositionInfo, flags);
        dest.writeByte((byte) (isSceneSticker ? 1 : 0));
        dest.writeByte((byte) (hasScene ? 1 : 0));
        dest.writeString(sceneName);
        dest.writeByte((byte) (banCollect ? 1 : 0));
        dest.writeByte((byte) (isLock ? 1 : 0));
        dest.writeString(isSign);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeByte((byte) (showPubIcon ? 1 : 0));
        dest.writeString(hotShowNum);
        dest.writeString(lastShowNum);
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (recommended ? 1 : 0));
        dest.writeByte((byte) (isRecSticker ? 1 : 0));
        dest.writeInt(packagePosition);
        // Stays null when there are no show pojos or serialization fails, and the reader treats
        // null as no shows.
        String showsJson = null;
        if (showPojos != null) {
            try {
                showsJson = LoganSquare.serialize(showPojos, Show.Pojo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dest.writeString(showsJson);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild stickers, and arrays of them, from a
     * parcel.
     */
    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel source) {
            return new Sticker(source);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
