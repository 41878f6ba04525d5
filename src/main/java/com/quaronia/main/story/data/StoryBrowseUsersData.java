/*
 * Parcelable form of one browse-users result. fromPojo builds it from the parsed Pojo, and it is
 * passed between Android components by writing and reading its three fields in a fixed order.
 * Failures in either conversion are logged through ErrorLogger, and a partly filled object is
 * returned instead of an exception being thrown.
 */
package com.quaronia.main.story.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;

public class StoryBrowseUsersData implements Parcelable {

    public int readCount;
    public String nextKey;
    public ArrayList<ReadUser> readUsers;



    public static StoryBrowseUsersData fromPojo(StoryBrowseUsersData.Pojo pojo) {
        StoryBrowseUsersData data = new StoryBrowseUsersData();
        try {
            // If pojo is null this read throws, the error is logged, and a default object with
            // readCount 0 and null fields is returned.
            data.readCount = pojo.readCount;
            data.nextKey = pojo.nextKey;

            // An absent or empty list leaves readUsers null, so callers must handle null as well
            // as a non-empty list.
            if (pojo.readUsers != null && pojo.readUsers.size()>0) {
                ArrayList<ReadUser> list = new ArrayList<>();

                for (ReadUser.Pojo readPojo : pojo.readUsers) {
                    list.add(ReadUser.fromPojo(readPojo));
                }

                data.readUsers = list;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return data;
    }

    public StoryBrowseUsersData() {

    }

    public StoryBrowseUsersData(Parcel in) {
        try {
            // Reads must follow the order writeToParcel uses: the int, then the string, then the
            // typed list.
            readCount = in.readInt();
            nextKey = in.readString();
            readUsers = in.createTypedArrayList(ReadUser.CREATOR);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public static final Creator<StoryBrowseUsersData> CREATOR = new Creator<StoryBrowseUsersData>() {
        @Override
        public StoryBrowseUsersData createFromParcel(Parcel in) {
            return new StoryBrowseUsersData(in);
        }

        @Override
        public StoryBrowseUsersData[] newArray(int size) {
            return new StoryBrowseUsersData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(readCount);
        dest.writeString(nextKey);
        // A null list is replaced on the object itself before writing, so after a parcel round
        // trip readUsers is an empty list, not null.
        if(readUsers==null){
            readUsers = new ArrayList<>();
        }
        dest.writeTypedList(readUsers);
    }

    @JsonObject
    public static class Pojo{

        @JsonField(name = "read_count")
        public int readCount;
        @JsonField(name = "nextkey")
        public String nextKey;
        @JsonField(name = "read_users")
        public List<ReadUser.Pojo> readUsers;

    }


}
