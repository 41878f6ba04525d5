/*
 * Rebuilds StoryVideoOperationState objects from a parcel, and makes arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.storyeditor.bean.StoryVideoOperationState;

/**
 * Parcel creator of StoryVideoOperationState.
 */
public class VideoStateCreator implements Parcelable.Creator<StoryVideoOperationState> {
    @Override
    public StoryVideoOperationState createFromParcel(Parcel in) {
        // The state's parcel constructor reads the fields back, in the order the state wrote them.
        return new StoryVideoOperationState(in);
    }

    @Override
    public StoryVideoOperationState[] newArray(int size) {
        // Every slot starts null.
        return new StoryVideoOperationState[size];
    }
}
