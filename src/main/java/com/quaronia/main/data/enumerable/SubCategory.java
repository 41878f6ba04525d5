/*
 * Holds one named group of stickers inside a StickerCategory, built from JSON or moved through a
 * Parcel. Its stickers come from Sticker.fromJson and Sticker.CREATOR.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SubCategoryCreator;

public class SubCategory implements Parcelable {
    private String name;
    private List<Sticker> pasters; // 该类目下有哪些贴纸；


    public static final Parcelable.Creator<SubCategory> CREATOR = new SubCategoryCreator();

    // 供 CREATOR 调用私有的 Parcel 构造方法
    public SubCategory(Parcel parcel, byte ignored) {
        this(parcel);
    }

    public SubCategory() {
    }

    public static SubCategory fromJson(JSONObject jsonObject) {
        SubCategory obj = null;
        try {
            // If pasters is absent, optJSONArray returns null, the loop's length() call throws,
            // and the caught exception makes the result null.
            obj = new SubCategory();
            obj.name = jsonObject.optString("catename");
            obj.pasters = new ArrayList<>();
            JSONArray pasterArray = jsonObject.optJSONArray("pasters");
            for (int i = 0; i < pasterArray.length(); i++) {
                // Whatever Sticker.fromJson returns, null included, is added in array order.
                Sticker sticker = Sticker.fromJson(pasterArray.optJSONObject(i));
                obj.pasters.add(sticker);
            }
        } catch (Exception ex) {
            obj = null;
            ex.printStackTrace();
        }
        return obj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name and then the sticker list, the same order the private constructor reads
        // them.
        dest.writeString(name);
        dest.writeTypedList(pasters);
    }

    private SubCategory(Parcel parcel) {
        // The parcel must not be null here. Unlike StickerCategory, this constructor has no null
        // check and no catch.
        name = parcel.readString();
        pasters = new ArrayList<>();
        parcel.readTypedList(pasters, Sticker.CREATOR);
    }

    public List<Sticker> getPasters() {
        return pasters;
    }
}
