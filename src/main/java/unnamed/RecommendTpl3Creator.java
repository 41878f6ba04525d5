package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.feed.data.RecommendTpl3;

/**
 * Parcelable.Creator of RecommendTpl3: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class RecommendTpl3Creator implements Parcelable.Creator<RecommendTpl3> {
    @Override
    public RecommendTpl3 createFromParcel(Parcel source) {
        return new RecommendTpl3(source);
    }

    @Override
    public RecommendTpl3[] newArray(int size) {
        return new RecommendTpl3[size];
    }
}
