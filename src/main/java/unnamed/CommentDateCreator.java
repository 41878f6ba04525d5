package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.CommentDate;

/**
 * Parcelable.Creator of CommentDate: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class CommentDateCreator implements Parcelable.Creator<CommentDate> {
    @Override
    public CommentDate createFromParcel(Parcel source) {
        return new CommentDate(source, (byte) 0);
    }

    @Override
    public CommentDate[] newArray(int size) {
        return new CommentDate[size];
    }
}
