/*
 * Parses one action record from JSON and moves it across Android Parcels. writeToParcel and the
 * private Parcel constructor must keep the same field order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.TrendGoodsActionCreator;

public class TrendGoodsAction implements Parcelable {
    public long addTime;
    private String niceTime;
    public User user;
    public String status;


    /**
     * Keys are read in the order user_info, add_time, nice_time, status. The first missing or
     * malformed key throws into the catch, and the later fields stay unset. For example, a missing
     * nice_time leaves niceTime and status null while user and addTime are filled. add_time may be
     * a number or a numeric string, because getString turns 1500 into "1500" before Long.valueOf
     * reads it.
     */
    public static TrendGoodsAction fromJson(JSONObject jo) {
        TrendGoodsAction tga = new TrendGoodsAction();
        try {
            tga.user = User.valueOf(jo.getJSONObject("user_info"));
            tga.addTime = Long.valueOf(jo.getString("add_time"));
            tga.niceTime = jo.getString("nice_time");
            tga.status = jo.getString("status");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tga;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(user, 0);
        parcel.writeLong(addTime);
        parcel.writeString(niceTime);
        parcel.writeString(status);
    }

    public static final Parcelable.Creator<TrendGoodsAction> CREATOR = new TrendGoodsActionCreator();

    /**
     * Makes the private Parcel reader reachable from outside the class; the byte argument is not
     * read.
     */
    public TrendGoodsAction(Parcel parcel, byte ignored) {
        this(parcel);
    }

    public TrendGoodsAction() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: user, addTime, niceTime, status.
     */
    private TrendGoodsAction(Parcel parcel) {
        user = parcel.readParcelable(User.class.getClassLoader());
        addTime = parcel.readLong();
        niceTime = parcel.readString();
        status = parcel.readString();
    }
}
