package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.SubCategory;

/**
 * Parcelable.Creator of SubCategory: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class SubCategoryCreator implements Parcelable.Creator<SubCategory> {
    @Override
    public SubCategory createFromParcel(Parcel source) {
        return new SubCategory(source, (byte) 0);
    }

    @Override
    public SubCategory[] newArray(int size) {
        return new SubCategory[size];
    }
}
