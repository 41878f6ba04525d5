/*
 * Holds what the create-product form collects, plus the reference picture, and carries it between
 * screens as a Parcelable. Several setters have names that differ from their getters or duplicate
 * one another, so callers can use either name for the same field. Every field starts null and
 * stays null until set. writeToParcel and the Parcel constructor move the eleven fields in one
 * fixed order, with the Uri as the only non-string value.
 */
package com.quaronia.main.shop.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the create-product pages collect for Product/createProduct: category, brand, product name,
 * gender and the reference picture (its local uri, the uploaded url and the tips shown on the
 * camera page). It travels from the form to the camera page as a parcel.
 */
public class CreateProductRequest implements Parcelable {

    private String tabCategoryId;
    private String tabCategoryName;
    private String tabCategoryNameEn;
    private String brandId;
    private String brandName;
    private String productName;
    private String genderId;
    private String productImages;
    /**
     * The local picture Uri is kept next to productImages, so one request can carry a picture both
     * before and after it is uploaded.
     */
    private Uri imageUri;
    private String topTips;
    private String bottomTips;

    public CreateProductRequest() {
    }

    public String getTabCategoryId() {
        return tabCategoryId;
    }

    /**
     * setCategoryId, setCategoryName and setCategoryNameEn fill the tab-prefixed fields that
     * getTabCategoryId, getTabCategoryName and getTabCategoryNameEn return.
     */
    public void setCategoryId(String categoryId) {
        this.tabCategoryId = categoryId;
    }

    public String getTabCategoryName() {
        return tabCategoryName;
    }

    public void setCategoryName(String categoryName) {
        this.tabCategoryName = categoryName;
    }

    public String getTabCategoryNameEn() {
        return tabCategoryNameEn;
    }

    public void setCategoryNameEn(String categoryNameEn) {
        this.tabCategoryNameEn = categoryNameEn;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * setProName and setName both go through setProductName, so whichever of the three runs last
     * sets the name.
     */
    public void setProName(String productName) {
        setProductName(productName);
    }

    public void setName(String productName) {
        setProductName(productName);
    }

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    /**
     * Same field as setGenderId.
     */
    public void setGender(String genderId) {
        setGenderId(genderId);
    }

    /**
     * The uploaded reference picture's url.
     */
    public String getProductImages() {
        return productImages;
    }

    /**
     * Stores into productImages, the field that getProductImages returns. It holds one url string.
     */
    public void setImageUrl(String imageUrl) {
        this.productImages = imageUrl;
    }

    /**
     * The local reference picture, before it is uploaded.
     */
    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Sets the field that getImageUri returns.
     */
    public void setPicUri(Uri picUri) {
        this.imageUri = picUri;
    }

    public String getTopTips() {
        return topTips;
    }

    /**
     * setPicTitle and setPicDesc fill topTips and bottomTips, which getTopTips and getBottomTips
     * return.
     */
    public void setPicTitle(String title) {
        this.topTips = title;
    }

    public String getBottomTips() {
        return bottomTips;
    }

    public void setPicDesc(String desc) {
        this.bottomTips = desc;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CreateProductRequest(Parcel).
        dest.writeString(this.tabCategoryId);
        dest.writeString(this.tabCategoryName);
        dest.writeString(this.tabCategoryNameEn);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.productName);
        dest.writeString(this.genderId);
        dest.writeString(this.productImages);
        // The Uri is written as a Parcelable. A null imageUri is written as null and read back as
        // null.
        dest.writeParcelable(this.imageUri, flags);
        dest.writeString(this.topTips);
        dest.writeString(this.bottomTips);
    }

    protected CreateProductRequest(Parcel in) {
        this.tabCategoryId = in.readString();
        this.tabCategoryName = in.readString();
        this.tabCategoryNameEn = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.productName = in.readString();
        this.genderId = in.readString();
        this.productImages = in.readString();
        // Uri's class loader lets readParcelable find the Uri creator. Uri is the ninth value,
        // read between productImages and topTips as it was written.
        this.imageUri = in.readParcelable(Uri.class.getClassLoader());
        this.topTips = in.readString();
        this.bottomTips = in.readString();
    }

    /**
     * Android looks for a static field named CREATOR to rebuild the object from a parcel and to
     * make typed arrays of it.
     */
    public static final Parcelable.Creator<CreateProductRequest> CREATOR = new Parcelable.Creator<CreateProductRequest>() {
        @Override
        public CreateProductRequest createFromParcel(Parcel source) {
            return new CreateProductRequest(source);
        }

        @Override
        public CreateProductRequest[] newArray(int size) {
            return new CreateProductRequest[size];
        }
    };
}
