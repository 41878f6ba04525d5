/*
 * A friend entry made of a push text and its related Show, built from a server JSON object or
 * restored from a Parcel. fromJson fills what it can and then, when "chat_info" is present, copies
 * the chat limit and the block flag onto the show's user. Failures are logged instead of thrown.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.FriendCreator;

/**
 * 好友
 *
 */
public class Friend implements Parcelable {

    public static final Creator<Friend> CREATOR = new FriendCreator();

    /**
     * 推送文案
     */
    public String pushWord;

    /**
     * 对应的动态
     */
    public Show show;

    /**
     *
     * @param json 数据源
     * @return Friend
     */
    public static Friend fromJson(
            JSONObject json) {
        Friend friend = new Friend();
        try {
            // A missing or non-object "show" throws here. Because this runs first, that failure
            // leaves both pushWord and show null.
            friend.show = Show.valueOf(json
                    .getJSONObject("show"));
            // optString returns an empty string when "push_word" is absent.
            friend.pushWord = json.optString("push_word");
            // The chat fields are changed only when "chat_info" exists. Otherwise they keep
            // whatever Show.valueOf set.
            if (json.getJSONObject("show").has("chat_info")) {
                friend.show.user.chatLimit = json.getJSONObject("show").optJSONObject("chat_info").optString("chat_limit");
                // chatBlock is true only for the exact text "yes". Anything else, or a missing
                // value, gives false.
                friend.show.user.chatBlock = "yes".equals(json.getJSONObject("show").optJSONObject("chat_info").optString("chat_block"));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Always returns a Friend and never null, even when parsing failed partway through.
        return friend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pushWord);
        // Writes pushWord and then show. The private constructor must read them back in that same
        // order.
        dest.writeParcelable(this.show, 0);
    }

    public Friend(Parcel in, byte marker) {
        this(in);
    }

    public Friend() {

    }

    private Friend(Parcel in) {
        this.pushWord = in.readString();
        // Show's own class loader is passed so that the nested Parcelable can be found when it is
        // rebuilt.
        this.show = in.readParcelable(Show.class.getClassLoader());
    }
}
