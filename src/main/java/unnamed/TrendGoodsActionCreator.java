package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.enumerable.TrendGoodsAction;

/**
 * Parcelable.Creator of TrendGoodsAction: reads it back through its parcel constructor, in the order
 * writeToParcel wrote it.
 */
public class TrendGoodsActionCreator implements Parcelable.Creator<TrendGoodsAction> {
    @Override
    public TrendGoodsAction createFromParcel(Parcel source) {
        return new TrendGoodsAction(source, (byte) 0);
    }

    @Override
    public TrendGoodsAction[] newArray(int size) {
        return new TrendGoodsAction[size];
    }
}
