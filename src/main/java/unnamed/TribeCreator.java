package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.tribe.data.Tribe;

/**
 * Parcelable.Creator of Tribe: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class TribeCreator implements Parcelable.Creator<Tribe> {
    @Override
    public Tribe createFromParcel(Parcel source) {
        return new Tribe(source, (byte) 0);
    }

    @Override
    public Tribe[] newArray(int size) {
        return new Tribe[size];
    }
}
