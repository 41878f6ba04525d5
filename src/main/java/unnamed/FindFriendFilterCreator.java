package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.FindFriendFilter;

/**
 * Parcelable.Creator of FindFriendFilter: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class FindFriendFilterCreator implements Parcelable.Creator<FindFriendFilter> {
    @Override
    public FindFriendFilter createFromParcel(Parcel source) {
        return new FindFriendFilter(source, (byte) 0);
    }

    @Override
    public FindFriendFilter[] newArray(int size) {
        return new FindFriendFilter[size];
    }
}
