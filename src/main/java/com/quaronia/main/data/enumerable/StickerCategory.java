/*
 * Holds one sticker category with its subcategories, built from JSON with org.json or passed
 * between components as a Parcelable. fromJson builds each SubCategory through
 * SubCategory.fromJson. The Parcel path writes and reads fields in one fixed order, with
 * subcategories going through SubCategory.CREATOR.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StickerCategoryCreator;

public class StickerCategory implements Parcelable {
    private String category;
    private String isPackage;// 是否是贴纸包分类
    private List<SubCategory> subCategories;

    public static final Parcelable.Creator<StickerCategory> CREATOR = new StickerCategoryCreator();

    // 供 CREATOR 调用私有的 Parcel 构造方法
    public StickerCategory(Parcel parcel, byte ignored) {
        this(parcel);
    }

    public StickerCategory() {
    }

    public static StickerCategory fromJson(JSONObject jsonObject) {
        StickerCategory obj = null;
        // Any exception while building makes the whole result null. For example, a missing
        // subcategories array makes optJSONArray return null, and length() then throws. Missing
        // string keys do not throw.
        try {
            obj = new StickerCategory();
            obj.category = jsonObject.optString("category");
            obj.isPackage = jsonObject.optString("is_package");
            obj.subCategories = new ArrayList<>();
            JSONArray subCategoryArray = jsonObject.optJSONArray("subcategories");
            int subCategoryArrayLength = subCategoryArray.length();
            for (int i = 0; i < subCategoryArrayLength; i++) {
                // A subcategory that fails to parse comes back null and is still added, so the
                // list can hold null entries.
                SubCategory sub = SubCategory.fromJson(subCategoryArray
                        .optJSONObject(i));
                obj.subCategories.add(sub);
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
    public void writeToParcel(Parcel dest, int arg1) {
        // The write order must match the read order in the private constructor: category,
        // isPackage, then the subcategory list.
        dest.writeString(category);
        dest.writeString(isPackage);
        dest.writeTypedList(subCategories);
    }

    private StickerCategory(Parcel parcel) {
        // A null parcel leaves every field null. A read that throws is printed, and the fields
        // read before it are kept.
        if (parcel != null) {
            try {
                category = parcel.readString();
                isPackage = parcel.readString();
                subCategories = new ArrayList<>();
                parcel.readTypedList(subCategories, SubCategory.CREATOR);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public String getCategory() {
        return category;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
