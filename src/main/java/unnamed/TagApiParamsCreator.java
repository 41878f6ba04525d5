package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.TagApiParams;

/**
 * Parcelable.Creator of TagApiParams: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class TagApiParamsCreator implements Parcelable.Creator<TagApiParams> {
    @Override
    public TagApiParams createFromParcel(Parcel source) {
        return new TagApiParams(source);
    }

    @Override
    public TagApiParams[] newArray(int size) {
        return new TagApiParams[size];
    }
}
