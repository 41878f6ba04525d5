/*
 * Response model that extends BaseRespData with storage list items, a paging key, filter, tag and
 * batch lists, sale records and a search flag. LoganSquare annotations bind each field to a JSON
 * key for the generated mappers. The nested StorageTagData and BatchRecordsBean also implement
 * Parcelable. Each writes its two strings in a fixed order, and its Parcel constructor and
 * readFromParcel read them back in that same order. SaleRecordsBean keeps its values private
 * behind accessors, which its mapper uses.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class MyStorageListData extends BaseRespData {

    @JsonField(name = "batch_tab")
    public ArrayList<BatchRecordsBean> batchTab;

    @JsonField(name = "list")
    public ArrayList<StorageListBean> storageList;

    @JsonField(name = "nextkey")
    public String nextKey;

    @JsonField(name = "num_list")
    public ArrayList<String> numList;

    @JsonField(name = "sale_records")
    public SaleRecordsBean saleRecords;

    /**
     * YesNoConverter maps the JSON value to this primitive; if the key is absent, the field stays
     * false.
     */
    @JsonField(name = "search_enable", typeConverter = YesNoConverter.class)
    public boolean searchEnable;


    @JsonField(name = "filter_list")
    public ArrayList<StorageTabBean> filterList;


    @JsonField(name = "tag_list")
    public ArrayList<StorageTagData> tagList;


    @JsonObject
    public static class StorageTagData  implements Parcelable {
        @JsonField(name = "key")
        public String key;
        @JsonField(name = "name")
        public String name;
        /**
         * It has no annotation and is not parceled, so it is false after JSON parsing and after
         * unparcelling; it only holds state set in memory.
         */
        public boolean selected = false;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must read in the order writeToParcel writes, name then key; swapping only one side would
         * load the name into key.
         */
        public void readFromParcel(Parcel source) {
            this.name = source.readString();
            this.key = source.readString();

        }

        public StorageTagData() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.key);

        }

        /**
         * Required by Parcelable; newArray returns an array of nulls of the given size.
         */
        public static final Creator<StorageTagData> CREATOR = new Creator<StorageTagData>() {
            @Override
            public StorageTagData createFromParcel(Parcel source) {
                return new StorageTagData(source);
            }

            @Override
            public StorageTagData[] newArray(int size) {
                return new StorageTagData[size];
            }
        };

        /**
         * Reads in the same name-then-key order as readFromParcel and writeToParcel; all three
         * must change together.
         */
        protected StorageTagData(Parcel in) {
            this.name = in.readString();
            this.key = in.readString();
        }

    }

    @JsonObject
    public static class BatchRecordsBean  implements Parcelable{
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "click_url")
        public String clickUrl;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads title then clickUrl, mirroring writeToParcel; the two must change together.
         */
        public void readFromParcel(Parcel source) {
            this.title = source.readString();
            this.clickUrl = source.readString();

        }

        public BatchRecordsBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.clickUrl);

        }

        public static final Creator<BatchRecordsBean> CREATOR = new Creator<BatchRecordsBean>() {
            @Override
            public BatchRecordsBean createFromParcel(Parcel source) {
                return new BatchRecordsBean(source);
            }

            @Override
            public BatchRecordsBean[] newArray(int size) {
                return new BatchRecordsBean[size];
            }
        };

        protected BatchRecordsBean(Parcel in) {
            this.title = in.readString();
            this.clickUrl = in.readString();
        }

    }

    /**
     * Not Parcelable, unlike the other two nested types; its mapper reaches the private fields
     * only through the accessors below.
     */
    @JsonObject
    public static class SaleRecordsBean {
        @JsonField(name = "title")
        private String clickUrl;
        @JsonField(name = "click_url")
        private String title;

        /**
         * getClickUrl reads the field named title, and setClickUrl writes it, so the JSON key
         * click_url round-trips through that field. getTitle and setTitle use the field named
         * clickUrl in the same way.
         */
        public String getClickUrl() {
            return title;
        }

        public String getTitle() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.title = clickUrl;
        }

        public void setTitle(String title) {
            this.clickUrl = title;
        }
    }
}
