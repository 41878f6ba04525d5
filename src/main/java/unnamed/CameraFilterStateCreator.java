package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.CameraFilterState;

/**
 * Parcelable.Creator of the camera filter state: reads it back in the order writeToParcel wrote
 * it.
 */
public class CameraFilterStateCreator implements Parcelable.Creator<CameraFilterState> {
    @Override
    public CameraFilterState createFromParcel(Parcel source) {
        return new CameraFilterState(source);
    }

    @Override
    public CameraFilterState[] newArray(int size) {
        return new CameraFilterState[size];
    }
}
