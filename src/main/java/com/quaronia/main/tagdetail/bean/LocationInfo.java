/*
 * Holds one location's address, text fields, coordinates and zoom. LoganSquare binds it to JSON
 * through its generated mapper, and Android passes it between components as a Parcelable.
 */
package com.quaronia.main.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LocationInfo implements Parcelable {
    @JsonField(name = "address")
    public String address;
    @JsonField(name = "intro")
    public String intro;
    @JsonField(name = "latitude")
    public float latitude;
    @JsonField(name = "longitude")
    public float longitude;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "tel")
    public String tel;
    @JsonField(name = "zoom")
    public int zoom;
    @JsonField(name = "poiid")
    public String poiid;
    @JsonField(name = "stat_id")
    public String statId;


    public LocationInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this write order must match the read order in
        // LocationInfo(Parcel) field for field. It differs from the JSON key order, with tel
        // written before zoom, poiid and statId.
        dest.writeString(this.address);
        dest.writeString(this.intro);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeString(this.name);
        dest.writeString(this.tel);
        dest.writeInt(this.zoom);
        dest.writeString(this.poiid);
        dest.writeString(this.statId);
    }

    /**
     * Used by CREATOR to rebuild an instance. A null string written by writeString reads back as
     * null, so unset text fields survive the trip.
     */
    protected LocationInfo(Parcel in) {
        this.address = in.readString();
        this.intro = in.readString();
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.name = in.readString();
        this.tel = in.readString();
        this.zoom = in.readInt();
        this.poiid = in.readString();
        this.statId = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to unparcel LocationInfo objects and arrays.
     */
    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            return new LocationInfo(source);
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
