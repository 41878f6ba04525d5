package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.discovery.data.DiscoverVideoDetail;

/**
 * Parcelable.Creator of DiscoverVideoDetail: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class DiscoverVideoDetailCreator implements Parcelable.Creator<DiscoverVideoDetail> {
    @Override
    public DiscoverVideoDetail createFromParcel(Parcel source) {
        return new DiscoverVideoDetail(source);
    }

    @Override
    public DiscoverVideoDetail[] newArray(int size) {
        return new DiscoverVideoDetail[size];
    }
}
