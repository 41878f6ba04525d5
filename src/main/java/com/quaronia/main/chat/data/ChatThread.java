/*
 * Holds one chat thread as a message (id, content, sender, time, picture and its position) plus
 * its participants. It is built either from a server JSON object or from a local database row, and
 * can be turned back into JSON; parcelling writes that JSON text. fromJson and toJson use the same
 * keys, so a thread survives a round trip through both apart from readMsgId, which only fromCursor
 * fills. Participants live in followers, keyed by uid, and getOtherUser picks the one that is not
 * the user from Me.getCurrentUser.
 */
package com.quaronia.main.chat.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChatThreadCreator;
import unnamed.ErrorReporter;

public class ChatThread implements Parcelable {

    /**
     * Parcel creation is handed to ChatThreadCreator; writeToParcel puts the whole thread into a
     * single JSON string.
     */
    public static final Parcelable.Creator<ChatThread> CREATOR = new ChatThreadCreator();
    public long msgId;
    public long cid;
    public long sid;
    public long createTime;
    public double picX;
    public double picY;
    public String sPic;
    public String content = "";
    /**
     * Keyed by uid, so a user listed twice keeps only the last entry put.
     */
    public Map<Long, User> followers;
    /**
     * Local row id from the "_id" column; 0 when the JSON has no "sql_id".
     */
    public long sqlId;
    public long sender;
    public long readMsgId;

    /**
     * A missing required key throws inside the try; the exception is printed and the partly filled
     * thread is returned rather than null. Only "s_pic" (defaults to "") and "sql_id" (defaults to
     * 0) are optional.
     */
    public static ChatThread fromJson(JSONObject json) {
        ChatThread thread = null;
        try {
            thread = new ChatThread();
            thread.cid = json.getLong("cid");
            thread.msgId = json.getLong("id");
            thread.sid = json.getLong("sid");
            thread.sPic = json.has("s_pic") ? json.getString("s_pic") : "";
            thread.content = json.getString("content");
            thread.createTime = json.getLong("create_time");
            thread.picX = json.getDouble("pic_x");
            thread.picY = json.getDouble("pic_y");
            thread.sender = json.getLong("sender");

            thread.followers = new ArrayMap<>();
            JSONArray followersArray = json.getJSONArray("followers");
            // The array is turned back into text so LoganSquare can map it to User objects.
            List<User> users = LoganSquare.parseList(followersArray.toString(), User.class);
            for (User user : users) {
                thread.followers.put(user.uid, user);
            }

            thread.sqlId = json.has("sql_id") ? json.getLong("sql_id") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return thread;
    }

    /**
     * Unlike fromJson, returns null on any failure and reports the exception. The row describes
     * one other participant, and the current user is added alongside it.
     */
    public static ChatThread fromCursor(Cursor cursor) {
        ChatThread thread = null;
        try {
            thread = new ChatThread();
            User user = Me.getCurrentUser();
            thread.sqlId = cursor.getLong(cursor.getColumnIndex("_id"));
            thread.cid = cursor.getLong(cursor.getColumnIndex("cid"));
            thread.msgId = cursor.getLong(cursor.getColumnIndex("msg_id"));
            thread.sid = cursor.getLong(cursor.getColumnIndex("sid"));

            // the other participant of the chat
            User otherUser = new User();
            otherUser.name = cursor.getString(cursor.getColumnIndex("uname"));
            otherUser.uid = cursor.getLong(cursor.getColumnIndex("uid"));
            otherUser.avatar = cursor.getString(cursor.getColumnIndex("uavatar"));
            otherUser.verified = cursor.getString(cursor.getColumnIndex("uverified"));

            thread.followers = new ArrayMap<>();
            thread.followers.put(otherUser.uid, otherUser);
            // Put second, so if both share a uid the map holds just the current user. If there is
            // no current user, reading its uid throws and null is returned.
            thread.followers.put(user.uid, user);

            cursor.getLong(cursor.getColumnIndex("check_time"));

            thread.readMsgId = cursor.getLong(cursor.getColumnIndex("read_msg_id"));

        } catch (Exception e) {
            ErrorReporter.report(e);
            e.printStackTrace();
            thread = null;
        }

        return thread;
    }

    /**
     * Walks every follower and keeps the last one whose uid differs from the current user's, so
     * with more than two participants the result depends on map order. Returns null when every
     * follower shares the current uid, or when followers or the current user is null, because the
     * exception is caught.
     */
    public final User getOtherUser() {
        User me = Me.getCurrentUser();
        User otherUser = null;
        try {
            for (User follower : this.followers.values()) {
                if (follower.uid != me.uid) {
                    otherUser = follower;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherUser;
    }

    /**
     * A null followers map yields an empty "followers" array. Under org.json, putting a null sPic
     * removes the "s_pic" key, which fromJson then reads back as "".
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("cid", this.cid);
            json.put("sid", this.sid);
            json.put("id", this.msgId);
            json.put("s_pic", this.sPic);
            json.put("content", this.content);
            json.put("create_time", this.createTime);
            json.put("pic_x", this.picX);
            json.put("pic_y", this.picY);
            JSONArray followers = new JSONArray();
            if (this.followers != null) {
                for (User f : this.followers.values()) {
                    followers.put(f.toJSONObject());
                }
            }
            json.put("followers", followers);
            json.put("sender", this.sender);
            json.put("sql_id", this.sqlId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String json = this.toJson().toString();
        dest.writeString(json);
    }
}
