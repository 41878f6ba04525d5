package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.discovery.data.DiscoverScene;

/**
 * Parcelable.Creator of DiscoverScene: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class DiscoverSceneCreator implements Parcelable.Creator<DiscoverScene> {
    @Override
    public DiscoverScene createFromParcel(Parcel source) {
        return new DiscoverScene(source);
    }

    @Override
    public DiscoverScene[] newArray(int size) {
        return new DiscoverScene[size];
    }
}
