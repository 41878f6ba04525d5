package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.ShortVideo;

/**
 * Parcelable.Creator of ShortVideo: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class ShortVideoCreator implements Parcelable.Creator<ShortVideo> {
    @Override
    public ShortVideo createFromParcel(Parcel source) {
        return new ShortVideo(source);
    }

    @Override
    public ShortVideo[] newArray(int size) {
        return new ShortVideo[size];
    }
}
