package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.ShowCollection;

/**
 * Parcelable.Creator of ShowCollection: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class ShowCollectionCreator implements Parcelable.Creator<ShowCollection> {
    @Override
    public ShowCollection createFromParcel(Parcel source) {
        return new ShowCollection(source, (byte) 0);
    }

    @Override
    public ShowCollection[] newArray(int size) {
        return new ShowCollection[size];
    }
}
