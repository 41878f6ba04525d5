package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.discovery.data.DiscoverLive;

/**
 * Parcelable.Creator of DiscoverLive: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class DiscoverLiveCreator implements Parcelable.Creator<DiscoverLive> {
    @Override
    public DiscoverLive createFromParcel(Parcel source) {
        return new DiscoverLive(source);
    }

    @Override
    public DiscoverLive[] newArray(int size) {
        return new DiscoverLive[size];
    }
}
