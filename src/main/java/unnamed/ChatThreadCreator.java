/*
 * Rebuilds a ChatThread from a parcel by reading a single string and giving it, parsed as JSON, to
 * ChatThread.fromJson.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.chat.data.ChatThread;

import org.json.JSONObject;

/**
 * Rebuilds a ChatThread from the JSON string that ChatThread.writeToParcel writes.
 */
public class ChatThreadCreator implements Parcelable.Creator<ChatThread> {

    @Override
    public ChatThread createFromParcel(Parcel source) {
        try {
            // A string that is not valid JSON throws a JSONException, which the catch turns into a
            // null result.
            return ChatThread.fromJson(new JSONObject(source.readString()));
        } catch (Exception e) {
            e.printStackTrace();
            // Callers can therefore receive a null ChatThread instead of an exception.
            return null;
        }
    }

    @Override
    public ChatThread[] newArray(int size) {
        return new ChatThread[size];
    }
}
