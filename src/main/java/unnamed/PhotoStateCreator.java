/*
 * Rebuilds StoryPhotoOperationState objects from a Parcel through its Parcel constructor, and
 * gives the Parcelable framework typed arrays to hold them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.storyeditor.bean.StoryPhotoOperationState;

/**
 * Parcel creator of StoryPhotoOperationState.
 */
public class PhotoStateCreator implements Parcelable.Creator<StoryPhotoOperationState> {
    @Override
    public StoryPhotoOperationState createFromParcel(Parcel in) {
        return new StoryPhotoOperationState(in);
    }

    @Override
    public StoryPhotoOperationState[] newArray(int size) {
        // Every slot starts out null.
        return new StoryPhotoOperationState[size];
    }
}
