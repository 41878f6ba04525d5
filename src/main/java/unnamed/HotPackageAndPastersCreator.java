/*
 * Lets Android's Parcelable machinery rebuild HotPackageAndPasters objects from a Parcel and make
 * typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.photoeditor.data.model.HotPackageAndPasters;

/**
 * Parcel creator of HotPackageAndPasters.
 */
public class HotPackageAndPastersCreator implements Parcelable.Creator<HotPackageAndPasters> {
    @Override
    public HotPackageAndPasters createFromParcel(Parcel in) {
        // The model's Parcel constructor does all the reading.
        return new HotPackageAndPasters(in);
    }

    @Override
    public HotPackageAndPasters[] newArray(int size) {
        // Every slot starts null.
        return new HotPackageAndPasters[size];
    }
}
