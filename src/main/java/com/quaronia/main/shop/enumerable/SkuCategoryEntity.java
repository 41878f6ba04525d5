package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import java.util.List;

/**
 * Product/categorySearch: the top categories (tabs) and, for one parent category, the rows below it:
 * an "all products" row, single categories and sub-categories that hold categories.
 */
@JsonObject
public class SkuCategoryEntity extends BaseNextKeyListPojo {

    @JsonField(name = "category_list")
    public List<CategoryItem> categoryItems;

    @JsonField(name = "list")
    public List<ItemEntity> items;

    public SkuCategoryEntity() {
    }

    /**
     * One category: a tab at the top or a cell in a list.
     */
    @JsonObject
    public static class CategoryItem implements Parcelable {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "link")
        public String link;

        public CategoryItem() {
        }

        protected CategoryItem(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.icon = in.readString();
            this.link = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in CategoryItem(Parcel).
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.icon);
            dest.writeString(this.link);
        }

        public static final Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {
            @Override
            public CategoryItem createFromParcel(Parcel source) {
                return new CategoryItem(source);
            }

            @Override
            public CategoryItem[] newArray(int size) {
                return new CategoryItem[size];
            }
        };
    }

    /**
     * A sub-category: its logo or title and the categories it holds.
     */
    @JsonObject
    public static class SubCategory {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "logo")
        public String logo;

        @JsonField(name = "list")
        public List<CategoryItem> items;
    }

    /**
     * The row that opens all products of the parent category.
     */
    @JsonObject
    public static class AllProduct {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link")
        public String link;
    }

    /**
     * One row of a parent category's list; exactly one of its parts is set.
     */
    @JsonObject
    public static class ItemEntity {
        @JsonField(name = "all_product")
        public AllProduct allProduct;

        @JsonField(name = "category")
        public CategoryItem categoryItem;

        @JsonField(name = "sub_category")
        public SubCategory subCategory;
    }
}
