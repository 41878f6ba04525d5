/*
 * Holds an ordered group of per-image edit states together with a random id and an owner uid, and
 * carries them across Android Parcels. The list-taking constructor fills all three fields, while
 * the empty constructor leaves them null. writeToParcel writes uuid, then ownerUid, then the list,
 * and needs uuid to be set because it calls toString on it. The Parcel constructor reads the three
 * back in that same order.
 */
package com.quaronia.main.photoeditor.imageoperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.main.data.managers.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AlbumOperationState implements Parcelable {
    public UUID uuid;
    private List<ImageOperationState> operations;
    public String ownerUid;

    public AlbumOperationState(){
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uuid.toString());
        dest.writeValue(ownerUid);
        dest.writeTypedList(operations);
    }

    /**
     * Keeps the given list by reference, so later changes to it show through getOperations.
     */
    public AlbumOperationState(List<ImageOperationState> ops){
        uuid = UUID.randomUUID();
        // The owner is the uid of the object UserManager.getCurrentMe() returns, turned into a
        // string.
        ownerUid = String.valueOf(UserManager.getInstance().getCurrentMe().uid);
        operations = ops;
    }

    protected AlbumOperationState(Parcel in) {
        // A string that UUID.fromString cannot parse throws IllegalArgumentException here.
        uuid = UUID.fromString((String) in.readValue(String.class.getClassLoader()));
        // the written owner uid is restored as written
        ownerUid = (String) in.readValue(String.class.getClassLoader());
        operations = in.createTypedArrayList(ImageOperationState.CREATOR);
    }

    public static final Creator<AlbumOperationState> CREATOR = new Creator<AlbumOperationState>() {
        @Override
        public AlbumOperationState createFromParcel(Parcel in) {
            return new AlbumOperationState(in);
        }

        @Override
        public AlbumOperationState[] newArray(int size) {
            return new AlbumOperationState[size];
        }
    };

    public List<ImageOperationState> getOperations() {
        return operations;
    }

    public void setOperations(ArrayList<ImageOperationState> operations) {
        this.operations = operations;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
