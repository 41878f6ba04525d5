/*
 * Rebuilds LivePrivacyEntity objects from a Parcel through the entity's Parcel constructor, and
 * sizes arrays of them, as Android's Parcelable machinery requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.live.data.LivePrivacyEntity;

/**
 * Parcelable.Creator of LivePrivacyEntity.
 */
public final class LivePrivacyEntityCreator implements Parcelable.Creator<LivePrivacyEntity> {
    @Override
    public LivePrivacyEntity createFromParcel(Parcel source) {
        return new LivePrivacyEntity(source, (byte) 0);
    }

    @Override
    public LivePrivacyEntity[] newArray(int size) {
        return new LivePrivacyEntity[size];
    }
}
