package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.StickerCategory;

/**
 * Parcelable.Creator of StickerCategory: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class StickerCategoryCreator implements Parcelable.Creator<StickerCategory> {
    @Override
    public StickerCategory createFromParcel(Parcel source) {
        return new StickerCategory(source, (byte) 0);
    }

    @Override
    public StickerCategory[] newArray(int size) {
        return new StickerCategory[size];
    }
}
