package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.PaperPlane;

/**
 * Parcelable.Creator of PaperPlaneEntity: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class PaperPlaneEntityCreator implements Parcelable.Creator<PaperPlane.PaperPlaneEntity> {
    @Override
    public PaperPlane.PaperPlaneEntity createFromParcel(Parcel source) {
        return new PaperPlane.PaperPlaneEntity(source, (byte) 0);
    }

    @Override
    public PaperPlane.PaperPlaneEntity[] newArray(int size) {
        return new PaperPlane.PaperPlaneEntity[size];
    }
}
