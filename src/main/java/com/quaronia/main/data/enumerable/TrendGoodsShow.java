/*
 * Builds a list of show entries from one JSON object that holds an images array, and moves each
 * entry across Android Parcels. parseList makes one entry per image. The image is parsed by
 * LoganSquare into Image.Pojo and converted to an Image, while the other fields are copied from
 * the enclosing object. writeToParcel and the private Parcel constructor must list the fields in
 * the same order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TrendGoodsShowCreator;

public class TrendGoodsShow implements Parcelable {

    private long id;
    private String picUrl;
    private long addTime;
    private String niceTime;
    public String content;
    public User user;
    public Image image;
    private int imagesCount;

    /**
     * 解析
     */
    public static List<TrendGoodsShow> parseList(JSONObject json) {
        // A null or empty object gives an empty list, never null.
        List<TrendGoodsShow> shows = new ArrayList<TrendGoodsShow>();
        if ((json == null) || (json.length() == 0))
            return shows;

        try {
            JSONArray ja = json.getJSONArray("images");
            // Every entry repeats the top-level id, pic_url, content, add_time, nice_time and
            // images_count. An object with three images therefore yields three entries that differ
            // only in image.
            for (int i = 0; i < ja.length(); i++) {
                TrendGoodsShow tgs = new TrendGoodsShow();
                tgs.id = json.getLong("id");
                tgs.picUrl = json.getString("pic_url");
                tgs.content = json.getString("content");
                tgs.addTime = json.getLong("add_time");
                tgs.niceTime = json.getString("nice_time");
                tgs.imagesCount = json.getInt("images_count");
                tgs.image = Image.fromPojo(LoganSquare.parse(ja.getJSONObject(i).toString(), Image.Pojo.class));
                // user_info is optional; without it the entry's user stays null.
                if (json.has("user_info")) {
                    tgs.user = User.valueOf(json.getJSONObject("user_info"));
                }
                shows.add(tgs);
            }
        } catch (Exception e) {
            // Any failure ends parsing, and the list returned holds only the entries finished
            // before it. An error on the second image returns a list of one.
            e.printStackTrace();
        }

        return shows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is user, image, id, picUrl, content, addTime, niceTime, imagesCount, and
        // the Parcel constructor reads them back in that order.
        parcel.writeParcelable(user, 0);
        parcel.writeParcelable(image, 1);
        parcel.writeLong(this.id);
        parcel.writeString(picUrl);
        parcel.writeString(content);
        parcel.writeLong(addTime);
        parcel.writeString(niceTime);
        parcel.writeInt(imagesCount);
    }

    public static final Parcelable.Creator<TrendGoodsShow> CREATOR = new TrendGoodsShowCreator();

    /**
     * Makes the private Parcel reader reachable from outside the class; the byte argument is not
     * read.
     */
    public TrendGoodsShow(Parcel parcel, byte ignored) {
        this(parcel);
    }

    public TrendGoodsShow() {
    }

    private TrendGoodsShow(Parcel parcel) {
        user = parcel.readParcelable(User.class.getClassLoader());
        image = parcel.readParcelable(Image.class.getClassLoader());
        id = parcel.readLong();
        picUrl = parcel.readString();
        content = parcel.readString();
        addTime = parcel.readLong();
        niceTime = parcel.readString();
        imagesCount = parcel.readInt();
    }
}
