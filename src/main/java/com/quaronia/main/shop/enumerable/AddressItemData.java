/*
 * An address record as returned by the server: username, telephone, ID card, province, city, area
 * and street address, default and international flags, and texts about whether orders can be sent
 * to it. Values come from JSON through AddressItemData$$JsonObjectMapper and travel between
 * screens as a Parcelable. getFullAddress and getRemark build display text, and getRemark picks
 * between the two order descriptions by calling isOrderable.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class AddressItemData extends BaseRespData implements Parcelable {

    @JsonField(name = "id")
    private int id;

    @JsonField(name = "uid")
    public String uid;

    @JsonField(name = "username")
    private String username;

    @JsonField(name = "telephone")
    private String telephone;

    @JsonField(name = "province")
    private String province;

    @JsonField(name = "city")
    private String city;

    @JsonField(name = "area")
    private String area;

    @JsonField(name = "address")
    private String address;

    /**
     * Kept as the raw int from "is_default", with no conversion to a boolean.
     */
    @JsonField(name = "is_default")
    private int isDefault;

    @JsonField(name = "idcard")
    private String idcard;

    /**
     * Raw flag string; isOrderable treats exactly "1" as orderable and every other value, null
     * included, as not.
     */
    @JsonField(name = "orderable")
    private String orderable;

    @JsonField(name = "order_des_yes")
    private String orderDesYes;

    @JsonField(name = "order_des_no")
    private String orderDesNo;


    @JsonField(name = "order_tips_text")
    private String orderTipsText;
    @JsonField(name = "order_tips_title")
    private String orderTipsTitle;

    /**
     * Public and set directly by the mapper; the value is converted by YesNoConverter, not read as
     * a JSON boolean.
     */
    @JsonField(name = "is_international",typeConverter =  YesNoConverter.class)
    public boolean isInternational;

    public AddressItemData() {
    }

    /**
     * Joins province, city and area with no separator between them, leaving out empty ones, then
     * one space, then the street address. For example, "Zhejiang", "Hangzhou", "Xihu", "No. 1"
     * gives "ZhejiangHangzhouXihu No. 1".
     */
    public String getFullAddress() {
        StringBuilder fullAddress = new StringBuilder();
        fullAddress.append((!TextUtils.isEmpty(this.getProvince())) ?
                this.getProvince() : "").append(
                (!TextUtils.isEmpty(this.getCity())) ?
                        this.getCity() : "").append(
                (!TextUtils.isEmpty(this.getArea())) ?
                        this.getArea() : "");
        // The space is added only when some region part was written, so an address with no region
        // has no leading blank.
        if (!TextUtils.isEmpty(fullAddress)) {
            fullAddress.append(' ');
        }
        return fullAddress.append(this.getAddress()).toString();
    }

    public String getOrderTipsText() {
        return orderTipsText;
    }

    public String getOrderTipsTitle() {
        return orderTipsTitle;
    }

    public void setOrderTipsText(String orderTipsText) {
        this.orderTipsText = orderTipsText;
    }

    public void setOrderTipsTitle(String orderTipsTitle) {
        this.orderTipsTitle = orderTipsTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field; changing one side
        // alone shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.telephone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeInt(this.isDefault);
        dest.writeString(this.idcard);
        dest.writeString(this.orderable);
        dest.writeString(this.orderDesYes);
        dest.writeString(this.orderDesNo);
        dest.writeString(this.orderTipsText);
        dest.writeString(this.orderTipsTitle);
        // The boolean travels as a byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(isInternational ? (byte) 1 : (byte) 0);
    }

    protected AddressItemData(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readString();
        this.username = in.readString();
        this.telephone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.isDefault = in.readInt();
        this.idcard = in.readString();
        this.orderable = in.readString();
        this.orderDesYes = in.readString();
        this.orderDesNo = in.readString();
        this.orderTipsText = in.readString();
        this.orderTipsTitle = in.readString();
        this.isInternational = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AddressItemData> CREATOR = new Parcelable.Creator<AddressItemData>() {
        @Override
        public AddressItemData createFromParcel(Parcel source) {
            return new AddressItemData(source);
        }

        @Override
        public AddressItemData[] newArray(int size) {
            return new AddressItemData[size];
        }
    };

    public void setOrderDesYes(String orderDesYes) {
        this.orderDesYes = orderDesYes;
    }

    public void setOrderable(String orderable) {
        this.orderable = orderable;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public int getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getOrderDesNo() {
        return orderDesNo;
    }

    public String getOrderDesYes() {
        return orderDesYes;
    }

    public String getOrderable() {
        return orderable;
    }

    public String getProvince() {
        return province;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * True only for the exact string "1"; "0", "", "true" or null all give false.
     */
    public boolean isOrderable() {
        return !TextUtils.isEmpty(this.orderable)
                && "1".equals(this.orderable);
    }

    /**
     * The line shown under the address on the buy page: the order description for an orderable
     * address (order_des_yes), otherwise the one for an address that cannot be ordered to
     * (order_des_no).
     */
    public String getRemark() {
        return isOrderable() ? orderDesYes : orderDesNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }


    @Override
    public String toString() {
        return "AddressItemData{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", telephone='" + telephone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", isDefault=" + isDefault +
                ", idcard='" + idcard + '\'' +
                ", orderable='" + orderable + '\'' +
                ", orderDesYes='" + orderDesYes + '\'' +
                ", orderDesNo='" + orderDesNo + '\'' +
                ", orderTipsText='" + orderTipsText + '\'' +
                ", orderTipsText='" + orderTipsTitle + '\'' +
                '}';
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public boolean isInternational() {
        return isInternational;
    }

    /**
     * Writes the same public field that the mapper sets directly.
     */
    public void setInternational(boolean international) {
        isInternational = international;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setOrderDesNo(String orderDesNo) {
        this.orderDesNo = orderDesNo;
    }

}
