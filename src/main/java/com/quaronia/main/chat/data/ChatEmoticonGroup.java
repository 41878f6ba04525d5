/*
 * Models an emoticon pack and converts it from server JSON, from a database row, to ContentValues
 * and through a Parcel. fromJson is the only path that fills the emoticon list and the banner,
 * download and summary fields. fromCursor and toContentValues cover just seven stored columns, so
 * a pack loaded from the database comes back with those fields empty. The Parcel constructor and
 * writeToParcel share one field order, ending with the nested ChatEmoticon list that is read back
 * with ChatEmoticon's own CREATOR.
 */
package com.quaronia.main.chat.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情包数据
 */
public class ChatEmoticonGroup implements Parcelable {
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_SERVER_ID = "id";
    public static final String COLUMN_GROUP_IMG = "group_img";
    public static final String COLUMN_GROUP_INDEX = "group_index";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_IS_ANIMATED = "is_animated";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_DESCRIPTION = "description";

    /**
     * Only the seven columns that toContentValues writes are read. When a column read fails, the
     * error is printed and the fields after it keep their empty-string or zero defaults.
     */
    public static ChatEmoticonGroup fromCursor(Cursor cursor) {
        ChatEmoticonGroup emoticonGroup = new ChatEmoticonGroup();
        try {
            emoticonGroup.iconUrl = cursor.getString(cursor.getColumnIndex(COLUMN_GROUP_IMG));
            emoticonGroup.id = cursor.getLong(cursor.getColumnIndex(COLUMN_SERVER_ID));
            emoticonGroup.groupIndex = cursor.getInt(cursor.getColumnIndex(COLUMN_GROUP_INDEX));
            emoticonGroup.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            emoticonGroup.isAnimated = cursor.getString(cursor.getColumnIndex(COLUMN_IS_ANIMATED));
            emoticonGroup.author = cursor.getString((cursor.getColumnIndex(COLUMN_AUTHOR)));
            emoticonGroup.description = cursor.getString((cursor.getColumnIndex(COLUMN_DESCRIPTION)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emoticonGroup;
    }

    public static ChatEmoticonGroup fromJson(JSONObject object) {
        ChatEmoticonGroup emoticonGroup = new ChatEmoticonGroup();
        // A missing "id" aborts parsing and leaves every other field at its default. Each array
        // element must have img_url, thumb_url and id. If one element lacks them, parsing stops:
        // id is kept, but the list stays empty and every optional field stays at its default.
        try {
            emoticonGroup.id = object.getLong("id");
            List<ChatEmoticon> emoticonlist = new ArrayList<>();
            if(object.has("emoticons")){
                JSONArray emoticons = object.getJSONArray("emoticons");
                for (int i = 0; i < emoticons.length(); i++) {
                    JSONObject emoticonObj = emoticons.getJSONObject(i);
                    emoticonlist.add(ChatEmoticon.create(emoticonObj.getString("img_url"),
                            emoticonObj.getString("thumb_url"),
                            emoticonObj.getLong("id")));
                }
            }

            emoticonGroup.emoticons = emoticonlist;
            // optString returns "" for absent keys, so a pack with no "name" still has a non-null
            // name.
            emoticonGroup.isAnimated = object.optString("is_animated");
            emoticonGroup.bannerUrl = object.optString("banner_url");
            emoticonGroup.iconUrl = object.optString("icon_url");
            emoticonGroup.name = object.optString("name");
            emoticonGroup.author = object.optString("author");
            emoticonGroup.description = object.optString("description");
            emoticonGroup.downloadUrl = object.optString("download_url");
            emoticonGroup.summary = object.optString("summary");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emoticonGroup;
    }

    public long id;
    /**
     * 封面图
     */
    public String iconUrl = "";
    /**
     * 名字
     */
    public String name = "";

    /**
     * 表情包banner图片地址
     */
    public String bannerUrl = "";
    /**
     * 是否是动态表情
     */
    public String isAnimated = "";
    /**
     * 作者
     */
    public String author = "";
    /**
     * 表情包描述
     */
    public String description = "";

    /**
     * 下载表情链接
     */
    public String downloadUrl = "";

    /**
     * 表情简介
     */
    public String summary = "";

    /**
     * 表情包序号，用于排序
     */
    public int groupIndex;

    /**
     * Carried through the Parcel only. Neither fromJson, fromCursor nor toContentValues touches
     * it.
     */
    public int extraFlag;

    /**
     * 所有表情
     */
    public List<ChatEmoticon> emoticons = new ArrayList<>();


    /**
     * Uses the same key choice as ChatEmoticon.getDisplayName but adds no brackets: a "cn" key
     * wins when isZHCN is true, otherwise the last key iterated is used. The local variable
     * shadows the name field, which holds the raw JSON. Any failure, including a name that is not
     * JSON such as the default "", is swallowed and gives "".
     */
    public String getDisplayName(boolean isZHCN) {
        try {
            JSONObject object = new JSONObject(name);

            @SuppressWarnings("unchecked")
            Iterator<String> it = object.keys();
            String name = "";
            while (it.hasNext()) {
                String key = it.next();
                if (key.equals("cn") && isZHCN) {
                    name = object.getString(key);
                    break;
                }

                name = object.getString(key);
            }
            return name;
        } catch (Exception e) {
        }
        return "";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SERVER_ID, id);
        values.put(COLUMN_GROUP_IMG, iconUrl);
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_IS_ANIMATED, isAnimated);
        values.put(COLUMN_AUTHOR, author);
        values.put(COLUMN_DESCRIPTION, description);
        values.put(COLUMN_GROUP_INDEX, groupIndex);
        return values;
    }

    /**
     * Holds only the ordering column, so an update with it changes a pack's position without
     * rewriting its other stored fields.
     */
    public ContentValues toGroupIndexValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_GROUP_INDEX, groupIndex);
        return values;
    }

    public ChatEmoticonGroup() {

    }

    /**
     * Field initializers run before this body, so emoticons is already an empty list when
     * readTypedList fills it. Reads must follow writeToParcel's order exactly.
     */
    private ChatEmoticonGroup(Parcel parcel) {
        id = parcel.readLong();
        iconUrl = parcel.readString();
        name = parcel.readString();
        bannerUrl = parcel.readString();
        isAnimated = parcel.readString();
        author = parcel.readString();
        description = parcel.readString();
        downloadUrl = parcel.readString();
        summary = parcel.readString();
        groupIndex = parcel.readInt();
        extraFlag = parcel.readInt();
        parcel.readTypedList(emoticons, ChatEmoticon.CREATOR);
    }

    /**
     * Returns true only for the exact string "yes". Null, "", or any other value such as "no"
     * gives false.
     */
    public boolean isAnimated() {
        return isAnimated != null && isAnimated.equals("yes");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(iconUrl);
        dest.writeString(name);
        dest.writeString(bannerUrl);
        dest.writeString(isAnimated);
        dest.writeString(author);
        dest.writeString(description);
        dest.writeString(downloadUrl);
        dest.writeString(summary);
        dest.writeInt(groupIndex);
        dest.writeInt(extraFlag);
        dest.writeTypedList(emoticons);
    }

    public static final Creator<ChatEmoticonGroup> CREATOR = new Creator<ChatEmoticonGroup>() {
        @Override
        public ChatEmoticonGroup createFromParcel(Parcel in) {
            return new ChatEmoticonGroup(in);
        }

        @Override
        public ChatEmoticonGroup[] newArray(int size) {
            return new ChatEmoticonGroup[size];
        }
    };
}
