package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.TrendGoodsShow;

/**
 * Parcelable.Creator of TrendGoodsShow: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class TrendGoodsShowCreator implements Parcelable.Creator<TrendGoodsShow> {
    @Override
    public TrendGoodsShow createFromParcel(Parcel source) {
        return new TrendGoodsShow(source, (byte) 0);
    }

    @Override
    public TrendGoodsShow[] newArray(int size) {
        return new TrendGoodsShow[size];
    }
}
