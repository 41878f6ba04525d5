package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.Friend;

/**
 * Parcelable.Creator of Friend: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class FriendCreator implements Parcelable.Creator<Friend> {
    @Override
    public Friend createFromParcel(Parcel source) {
        return new Friend(source, (byte) 0);
    }

    @Override
    public Friend[] newArray(int size) {
        return new Friend[size];
    }
}
