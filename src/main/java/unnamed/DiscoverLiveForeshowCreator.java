package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.discovery.data.DiscoverLiveForeshow;

/**
 * Parcelable.Creator of DiscoverLiveForeshow: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class DiscoverLiveForeshowCreator implements Parcelable.Creator<DiscoverLiveForeshow> {
    @Override
    public DiscoverLiveForeshow createFromParcel(Parcel source) {
        return new DiscoverLiveForeshow(source);
    }

    @Override
    public DiscoverLiveForeshow[] newArray(int size) {
        return new DiscoverLiveForeshow[size];
    }
}
