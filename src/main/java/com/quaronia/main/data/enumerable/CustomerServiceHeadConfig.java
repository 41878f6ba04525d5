/*
 * Model tree with a title, a service_info block of entries that carry a cover, a link and a title,
 * an int category_index, and a list of categories, each of which carries filters with a select
 * flag. The @JsonField names tie each field to its JSON key for the mapper classes. Parcelable
 * support lets the whole tree be written to an Android Parcel. In each of the five classes, the
 * protected Parcel constructor reads the fields in the same order that writeToParcel writes them.
 * Nested lists are rebuilt through each element type's CREATOR, so adding a field means editing
 * both methods of that class together.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.List;

@JsonObject
public class CustomerServiceHeadConfig implements Parcelable {

    @JsonField(name = "title")
    public String title;
    @JsonField(name = "service_info")
    public ServiceInfoBean serviceInfo;
    /**
     * A primitive int, so it stays 0 when the key is absent and is always written by the mapper.
     */
    @JsonField(name = "category_index")
    public int categoryIndex;
    @JsonField(name = "category")
    public List<CategoryBean> category;

    /**
     * The JSON mappers call this constructor to create an empty instance before filling its
     * fields.
     */
    public CustomerServiceHeadConfig() {
    }

    @JsonObject
    public static class ServiceInfoBean implements Parcelable {

        @JsonField(name = "title")
        public String title;
        @JsonField(name = "list")
        public List<ServiceInfoListBean> list;

        public ServiceInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // writeTypedList records the list size, or -1 for a null list, so createTypedArrayList
            // can tell null apart from empty.
            dest.writeTypedList(this.list);
        }

        protected ServiceInfoBean(Parcel in) {
            this.title = in.readString();
            // The read order must match writeToParcel: title first, then list.
            this.list = in.createTypedArrayList(ServiceInfoListBean.CREATOR);
        }

        /**
         * Parcel uses this to rebuild instances for createTypedArrayList and readParcelable.
         * newArray returns arrays of the right type.
         */
        public static final Creator<ServiceInfoBean> CREATOR = new Creator<ServiceInfoBean>() {
            @Override
            public ServiceInfoBean createFromParcel(Parcel source) {
                return new ServiceInfoBean(source);
            }

            @Override
            public ServiceInfoBean[] newArray(int size) {
                return new ServiceInfoBean[size];
            }
        };
    }

    @JsonObject
    public static class ServiceInfoListBean implements Parcelable {

        @JsonField(name = "title")
        public String title;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "link")
        public String link;

        public ServiceInfoListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Three strings are written in a fixed order that the Parcel constructor below reads back
         * in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.cover);
            dest.writeString(this.link);
        }

        protected ServiceInfoListBean(Parcel in) {
            this.title = in.readString();
            this.cover = in.readString();
            this.link = in.readString();
        }

        public static final Creator<ServiceInfoListBean> CREATOR = new Creator<ServiceInfoListBean>() {
            @Override
            public ServiceInfoListBean createFromParcel(Parcel source) {
                return new ServiceInfoListBean(source);
            }

            @Override
            public ServiceInfoListBean[] newArray(int size) {
                return new ServiceInfoListBean[size];
            }
        };
    }

    @JsonObject
    public static class CategoryBean implements Parcelable {

        @JsonField(name = "title")
        public String title;
        @JsonField(name = "type")
        public String type;
        @JsonField(name = "filter_list")
        public List<FilterListBean> filterList;

        public CategoryBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.type);
            // Each filter is written through its own writeToParcel, so FilterListBean's field
            // order also affects this parcel layout.
            dest.writeTypedList(this.filterList);
        }

        protected CategoryBean(Parcel in) {
            this.title = in.readString();
            this.type = in.readString();
            this.filterList = in.createTypedArrayList(FilterListBean.CREATOR);
        }

        public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
            @Override
            public CategoryBean createFromParcel(Parcel source) {
                return new CategoryBean(source);
            }

            @Override
            public CategoryBean[] newArray(int size) {
                return new CategoryBean[size];
            }
        };
    }

    @JsonObject
    public static class FilterListBean implements Parcelable {

        /**
         * The JSON key is "name", but the Java field is title.
         */
        @JsonField(name = "name")
        public String title;
        /**
         * select is converted by YesNoConverter in both directions instead of by standard boolean
         * handling.
         */
        @JsonField(name = "select", typeConverter = YesNoConverter.class)
        public boolean select;
        @JsonField(name = "id")
        public String id;

        public FilterListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // Stored as a single byte, 1 for true and 0 for false. The reader treats any nonzero
            // byte as true.
            dest.writeByte(this.select ? (byte) 1 : (byte) 0);
            dest.writeString(this.id);
        }

        protected FilterListBean(Parcel in) {
            this.title = in.readString();
            this.select = in.readByte() != 0;
            this.id = in.readString();
        }

        public static final Creator<FilterListBean> CREATOR = new Creator<FilterListBean>() {
            @Override
            public FilterListBean createFromParcel(Parcel source) {
                return new FilterListBean(source);
            }

            @Override
            public FilterListBean[] newArray(int size) {
                return new FilterListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeParcelable writes the class name before the data, or a null marker, which lets a
        // null serviceInfo survive the round trip.
        dest.writeParcelable(this.serviceInfo, flags);
        dest.writeInt(this.categoryIndex);
        dest.writeTypedList(this.category);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Changing one side alone
     * would shift every later read.
     */
    protected CustomerServiceHeadConfig(Parcel in) {
        this.title = in.readString();
        // ServiceInfoBean's class loader is given so readParcelable can resolve the class name
        // written above.
        this.serviceInfo = in.readParcelable(ServiceInfoBean.class.getClassLoader());
        this.categoryIndex = in.readInt();
        // Rebuilds each category through CategoryBean.CREATOR, which in turn rebuilds its filters
        // through FilterListBean.CREATOR.
        this.category = in.createTypedArrayList(CategoryBean.CREATOR);
    }

    public static final Creator<CustomerServiceHeadConfig> CREATOR = new Creator<CustomerServiceHeadConfig>() {
        @Override
        public CustomerServiceHeadConfig createFromParcel(Parcel source) {
            return new CustomerServiceHeadConfig(source);
        }

        @Override
        public CustomerServiceHeadConfig[] newArray(int size) {
            return new CustomerServiceHeadConfig[size];
        }
    };
}
