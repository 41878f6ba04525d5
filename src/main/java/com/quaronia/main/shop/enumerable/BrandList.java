/*
 * Holds the brand list in two levels. BrandList carries the groups and a search tip, and each
 * ListBeanX group carries a key and its brand entries. Each ListBean entry holds a brand's name,
 * first letter, id and gender. The JSON mappers fill these fields through the setters, and only
 * the entry type can be put into an Android Parcel.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

/**
 *  Brand 列表
 */
@JsonObject
public class BrandList extends BaseNextKeyListPojo {
    /**
     * Stays null unless the JSON "list" value is an array. It may contain null groups for array
     * elements that were not objects.
     */
    @JsonField(name ="list")
    private List<ListBeanX> list;
    @JsonField(name ="search_tip")
    private String searchTip;

    public List<ListBeanX> getList() {
        return list;
    }

    public String getSearchTip() {
        return searchTip;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    public void setSearchTip(String searchTip) {
        this.searchTip = searchTip;
    }

    @JsonObject
    public static class ListBeanX {
        @JsonField(name ="key")
        private String key;
        /**
         * Brands in this group. It may hold null entries for array elements that were not objects.
         */
        @JsonField(name ="list")
        private List<ListBean> list;

        public String getKey() {
            return key;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @JsonObject
        public static class ListBean implements android.os.Parcelable{
            @JsonField(name ="name")
            private String name;
            @JsonField(name ="first_letter")
            private String firstLetter;
            @JsonField(name ="brand_id")
            private String brandId;
            @JsonField(name ="gender")
            private CreateProConfig.GenderBean gender;

            /**
             * The JSON mapper uses this no-argument constructor to create an entry before setting
             * its fields.
             */
            public ListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                // Fields are written in the order name, first letter, brand id, gender. The Parcel
                // constructor reads them back in the same order, so changing one without the other
                // mixes the values up.
                dest.writeString(this.name);
                dest.writeString(this.firstLetter);
                dest.writeString(this.brandId);
                // A null gender is written as a null marker and read back as null.
                dest.writeParcelable(this.gender, flags);
            }

            protected ListBean(android.os.Parcel in) {
                this.name = in.readString();
                this.firstLetter = in.readString();
                this.brandId = in.readString();
                // The GenderBean class loader is passed so the nested Parcelable's class can be
                // found when reading.
                this.gender = in.readParcelable(CreateProConfig.GenderBean.class.getClassLoader());
            }

            public String getBrandId() {
                return brandId;
            }

            public String getFirstLetter() {
                return firstLetter;
            }

            public CreateProConfig.GenderBean getGender() {
                return gender;
            }

            public String getName() {
                return name;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public void setFirstLetter(String firstLetter) {
                this.firstLetter = firstLetter;
            }

            public void setGender(CreateProConfig.GenderBean gender) {
                this.gender = gender;
            }

            public void setName(String name) {
                this.name = name;
            }


            /**
             * Android uses this to rebuild entries from a Parcel and to allocate arrays when a
             * list of entries is unparcelled.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {

                @Override
                public ListBean createFromParcel(android.os.Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

        }
    }
}
