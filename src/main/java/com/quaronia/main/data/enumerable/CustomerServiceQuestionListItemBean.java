/*
 * One question entry with an id, name and link filled from JSON and a key that travels only
 * through a Parcel, together with the Parcelable code that copies all four values.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CustomerServiceQuestionListItemBean implements Parcelable {

    public CustomerServiceQuestionListItemBean() {
        //LoganSquare serialize
    }

    @JsonField(name = "id")
    public String id;
    @JsonField(name = "name")
    public String name;
    /**
     * Either JSON key fills link; the generated mapper writes it back under link only.
     */
    @JsonField(name = {"link", "link_url"})
    public String link;

    //不参与 JSON 解析，仅通过 Parcel 传递
    public String key;

    /**
     * Recreates items from a Parcel through the protected constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<CustomerServiceQuestionListItemBean> CREATOR = new Creator<CustomerServiceQuestionListItemBean>() {
        @Override
        public CustomerServiceQuestionListItemBean createFromParcel(Parcel in) {
            return new CustomerServiceQuestionListItemBean(in);
        }

        @Override
        public CustomerServiceQuestionListItemBean[] newArray(int size) {
            return new CustomerServiceQuestionListItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings go out in the order id, name, link, key and must be read back in that
        // same order, since a Parcel keeps no field names.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.link);
        dest.writeString(this.key);
    }

    protected CustomerServiceQuestionListItemBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.link = in.readString();
        this.key = in.readString();
    }

}
