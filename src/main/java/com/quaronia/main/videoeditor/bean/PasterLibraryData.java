/*
 * Models a paster library response: a version string, a top list of paster packages and a list of
 * categories. Each category pairs a CategoryData description with its own package list. All three
 * classes are read from JSON by their LoganSquare mappers and can be passed between Android
 * components as Parcelables. CategoryData also carries a local selected flag that the JSON mapper
 * never sets.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PasterLibraryData extends BaseRespData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order version, topPackages, categories. The Parcel constructor must read
        // them back in the same order, because a parcel stores values by position only.
        dest.writeString(this.version);
        dest.writeTypedList(this.topPackages);
        dest.writeTypedList(this.categories);
    }

    public PasterLibraryData() {
    }

    protected PasterLibraryData(Parcel in) {
        this.version = in.readString();
        // A list that was written as null is read back as null, not as an empty list.
        this.topPackages = in.createTypedArrayList(PasterListData.PasterItemData.CREATOR);
        this.categories = in.createTypedArrayList(CategoryItem.CREATOR);
    }

    public static final Parcelable.Creator<PasterLibraryData> CREATOR = new Parcelable.Creator<PasterLibraryData>() {
        @Override
        public PasterLibraryData createFromParcel(Parcel source) {
            return new PasterLibraryData(source);
        }

        @Override
        public PasterLibraryData[] newArray(int size) {
            return new PasterLibraryData[size];
        }
    };

    /**
     * 版本号
     */
    @JsonField(name = "version")
    public String version;

    /**
     * 置顶的贴纸包列表
     */
    @JsonField(name = "topPackages")
    public List<PasterListData.PasterItemData> topPackages;

    /**
     * 贴纸分类列表
     */
    @JsonField(name = "categories")
    public List<CategoryItem> categories;

    /**
     * Groups one category's description with the paster packages listed under it. The CategoryItem
     * mapper reads these from a "category" object and a "packages" array.
     */
    @JsonObject
    public static class CategoryItem implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // packages goes first and category second, matching the order in which the Parcel
            // constructor reads them.
            dest.writeTypedList(this.packages);
            // writeParcelable records the object's class name along with its data, so a null
            // category can be written and is read back as null.
            dest.writeParcelable(this.category, flags);
        }

        public CategoryItem() {
        }

        protected CategoryItem(Parcel in) {
            this.packages = in.createTypedArrayList(PasterListData.PasterItemData.CREATOR);
            // The CategoryData class loader is used to find the class named in the parcel when
            // category is rebuilt.
            this.category = in.readParcelable(CategoryData.class.getClassLoader());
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

        /**
         * 分类下的贴纸包列表
         */
        @JsonField(name = "packages")
        public List<PasterListData.PasterItemData> packages;

        /**
         * 分类信息
         */
        @JsonField(name = "category")
        public CategoryData category;
    }

    /**
     * Describes one paster category. Every field except selected comes from JSON; selected is
     * carried through Parcel transfer but is never set or written by the JSON mapper.
     */
    @JsonObject
    public static class CategoryData implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven values are written in the order id, nameEn, nameI18n, nameCn, backPic,
            // introCn, selected. The Parcel constructor below must read them in this same order.
            dest.writeInt(this.id);
            dest.writeString(this.nameEn);
            dest.writeString(this.nameI18n);
            dest.writeString(this.nameCn);
            dest.writeString(this.backPic);
            dest.writeString(this.introCn);
            // selected travels as a single byte, 1 for true and 0 for false, and any non-zero byte
            // is read back as true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        public CategoryData() {
        }

        protected CategoryData(Parcel in) {
            this.id = in.readInt();
            this.nameEn = in.readString();
            this.nameI18n = in.readString();
            this.nameCn = in.readString();
            this.backPic = in.readString();
            this.introCn = in.readString();
            this.selected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<CategoryData> CREATOR = new Parcelable.Creator<CategoryData>() {
            @Override
            public CategoryData createFromParcel(Parcel source) {
                return new CategoryData(source);
            }

            @Override
            public CategoryData[] newArray(int size) {
                return new CategoryData[size];
            }
        };

        /**
         * 分类ID
         */
        @JsonField(name = "id")
        public int id;

        /**
         * 分类名称,英文
         */
        @JsonField(name = "en")
        public String nameEn;

        /**
         * 分类名称,国际化
         */
        @JsonField(name = "i18n")
        public String nameI18n;

        /**
         * 分类名称,中文
         */
        @JsonField(name = "cn")
        public String nameCn;

        /**
         * 漫播封面
         */
        @JsonField(name = "back_pic")
        public String backPic;

        /**
         * 说明封面
         */
        @JsonField(name = "intro_cn")
        public String introCn;


        // ----- 下面为自定义字段

        /**
         * 是否选中
         */
        public boolean selected = false;
    }
}
