/*
 * Holds the data for sending several goods: a send address, a return address, an optional booking
 * prompt and the list of carriers to choose from. LoganSquare annotations bind each field to the
 * JSON key that the mapper classes read and write. Parcelable lets Android pass instances between
 * components. Both nested classes follow the same pattern for their own fields.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SkuSendMultipleGoodsInfo implements Parcelable {
    @JsonField(name = "send_address")
    public AddressItemData sendAddress;
    @JsonField(name = "back_address")
    public AddressItemData backAddress;
    @JsonField(name = "appointment_express")
    public AppointmentExpress appointmentExpress;
    @JsonField(name = "express_company")
    public List<ExpressCompany> expressCompany;

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel, for example
     * when readParcelable meets this class's name.
     */
    public static final Parcelable.Creator<SkuSendMultipleGoodsInfo> CREATOR = new Parcelable.Creator<SkuSendMultipleGoodsInfo>() {
        @Override
        public SkuSendMultipleGoodsInfo createFromParcel(Parcel source) {
            return new SkuSendMultipleGoodsInfo(source);
        }

        @Override
        public SkuSendMultipleGoodsInfo[] newArray(int size) {
            return new SkuSendMultipleGoodsInfo[size];
        }
    };

    public SkuSendMultipleGoodsInfo() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android that no file descriptors are stored in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order, and the Parcel constructor must read them back in
        // exactly that order, so a new field has to be added in both places. A null address or
        // null booking data is written as a null marker and read back as null.
        dest.writeParcelable(this.sendAddress, flags);
        dest.writeParcelable(this.backAddress, flags);
        dest.writeParcelable(this.appointmentExpress, flags);
        // writeList writes each element as a generic value tagged with its class name, which is
        // why the constructor passes ExpressCompany's class loader.
        dest.writeList(this.expressCompany);
    }

    protected SkuSendMultipleGoodsInfo(Parcel in) {
        // The class loader lets readParcelable find the class whose name was stored by
        // writeParcelable.
        this.sendAddress = in.readParcelable(AddressItemData.class.getClassLoader());
        this.backAddress = in.readParcelable(AddressItemData.class.getClassLoader());
        this.appointmentExpress = in.readParcelable(AppointmentExpress.class.getClassLoader());
        // Matches the writeList call in writeToParcel; yields null when a null list was written
        this.expressCompany = in.readArrayList(ExpressCompany.class.getClassLoader());
    }

    @JsonObject
    public static class ExpressCompany implements Parcelable {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "name")
        public String name;

        public static final Parcelable.Creator<ExpressCompany> CREATOR = new Parcelable.Creator<ExpressCompany>() {
            @Override
            public ExpressCompany createFromParcel(Parcel source) {
                return new ExpressCompany(source);
            }

            @Override
            public ExpressCompany[] newArray(int size) {
                return new ExpressCompany[size];
            }
        };

        public ExpressCompany() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor reads these two strings back in the same order, id then name. A null
            // string is written as a marker and comes back from readString as null.
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        protected ExpressCompany(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }
    }


    @JsonObject
    public static class AppointmentExpress implements Parcelable {
        @JsonField(name = "tips")
        public String tips;
        @JsonField(name = "button_text")
        public String buttonText;
        @JsonField(name = "button_link")
        public String buttonLink;

        public static final Parcelable.Creator<AppointmentExpress> CREATOR = new Parcelable.Creator<AppointmentExpress>() {
            @Override
            public AppointmentExpress createFromParcel(Parcel source) {
                return new AppointmentExpress(source);
            }

            @Override
            public AppointmentExpress[] newArray(int size) {
                return new AppointmentExpress[size];
            }
        };

        public AppointmentExpress() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order of tips, buttonText and buttonLink must match the constructor below. It
            // differs from the order of the JSON keys, which does not matter because the two
            // formats are independent.
            dest.writeString(this.tips);
            dest.writeString(this.buttonText);
            dest.writeString(this.buttonLink);
        }

        protected AppointmentExpress(Parcel in) {
            this.tips = in.readString();
            this.buttonText = in.readString();
            this.buttonLink = in.readString();
        }
    }


}
