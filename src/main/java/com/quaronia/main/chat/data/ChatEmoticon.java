/*
 * Holds one emoticon's record and moves it between a database row, Android ContentValues and a
 * Parcel. fromCursor and toContentValues use the same seven column names, and writeToParcel and
 * the Parcel constructor use the same field order. Objects come from create, which fills only the
 * two file fields and the id, from fromCursor, from the full constructor or from the parcel
 * CREATOR. getDisplayName turns the JSON stored in localizedName into a bracketed label.
 */
package com.quaronia.main.chat.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.json.JSONObject;

public class ChatEmoticon implements Parcelable {

    private static final String TAG = ChatEmoticon.class.getSimpleName();

    public long emoticonId;
    public long groupId;
    public String localizedName;
    public String fileRaw;
    public String fileThumb;
    public long lastUsedTime;
    public int usedCount;

    /**
     * Only the file fields and the id are set. groupId, lastUsedTime and usedCount stay 0 and
     * localizedName stays null, so getDisplayName on such an object returns an empty string.
     */
    public static ChatEmoticon create(String fileRaw, String fileThumb, long id) {
        ChatEmoticon emoticon = new ChatEmoticon();
        emoticon.fileRaw = fileRaw;
        emoticon.fileThumb = fileThumb;
        emoticon.emoticonId = id;
        return emoticon;
    }

    public static ChatEmoticon fromCursor(Cursor cursor) {
        ChatEmoticon emoticon = new ChatEmoticon();
        // Each column is read in turn. If one fails, for example because the cursor lacks that
        // column, the error is printed and the fields after it keep their defaults, so a partly
        // filled object is returned rather than null.
        try {
            emoticon.emoticonId = cursor.getLong(cursor.getColumnIndex("et_id"));
            emoticon.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
            emoticon.localizedName = cursor.getString(cursor.getColumnIndex("localized_name"));
            emoticon.fileRaw = cursor.getString(cursor.getColumnIndex("file_raw"));
            emoticon.fileThumb = cursor.getString(cursor.getColumnIndex("file_thumb"));
            emoticon.lastUsedTime = cursor.getLong(cursor.getColumnIndex("last_used_time"));
            emoticon.usedCount = cursor.getInt(cursor.getColumnIndex("used_count"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return emoticon;
    }

    public static final Creator<ChatEmoticon> CREATOR = new Creator<ChatEmoticon>() {
        @Override
        public ChatEmoticon createFromParcel(Parcel in) {
            return new ChatEmoticon(in);
        }

        @Override
        public ChatEmoticon[] newArray(int size) {
            return new ChatEmoticon[size];
        }
    };

    /**
     * Parses localizedName as a JSON object of key to name. When isZHCN is true and a "cn" key is
     * met, its value wins and the loop stops; otherwise each key overwrites the result, so the
     * last key the iterator yields is used. Example: {"en":"Smile","cn":"X"} with isZHCN true
     * gives "[X]". An empty object, a null string or text that is not JSON gives "".
     */
    public String getDisplayName(boolean isZHCN) {
        try {
            JSONObject object = new JSONObject(localizedName);

            @SuppressWarnings("unchecked")
            Iterator<String> it = object.keys();
            String name = "";
            while (it.hasNext()) {
                String key = it.next();
                if (key.equals("cn") && isZHCN) {
                    name = "[" + object.get(key) + "]";
                    break;
                }

                name = "[" + object.get(key) + "]";
            }
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("et_id", emoticonId);
        values.put("group_id", groupId);
        values.put("localized_name", localizedName);
        values.put("file_raw", fileRaw);
        values.put("file_thumb", fileThumb);
        values.put("last_used_time", lastUsedTime);
        values.put("used_count", usedCount);
        return values;
    }

    public ChatEmoticon() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    private ChatEmoticon(Parcel in) {
        emoticonId = in.readLong();
        groupId = in.readLong();
        localizedName = in.readString();
        fileRaw = in.readString();
        fileThumb = in.readString();
        lastUsedTime = in.readLong();
        usedCount = in.readInt();
    }

    public ChatEmoticon(long emoticonId, long groupId, String localizedName, String fileRaw,
                        String fileThumb, long lastUsedTime, int usedCount) {
        this.emoticonId = emoticonId;
        this.groupId = groupId;
        this.localizedName = localizedName;
        this.fileRaw = fileRaw;
        this.fileThumb = fileThumb;
        this.lastUsedTime = lastUsedTime;
        this.usedCount = usedCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(emoticonId);
        dest.writeLong(groupId);
        dest.writeString(localizedName);
        dest.writeString(fileRaw);
        dest.writeString(fileThumb);
        dest.writeLong(lastUsedTime);
        dest.writeInt(usedCount);
    }
}
