package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.ShareRequest;

/**
 * Parcel creator of ShareRequest: reads the fields in the order writeToParcel wrote them.
 */
public final class ShareRequestCreator implements Parcelable.Creator<ShareRequest> {

    @Override
    public ShareRequest createFromParcel(Parcel source) {
        return new ShareRequest(source, (byte) 0);
    }

    @Override
    public ShareRequest[] newArray(int size) {
        return new ShareRequest[size];
    }
}
