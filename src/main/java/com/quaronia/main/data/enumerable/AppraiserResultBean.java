/*
 * Holds one result record as thirteen nullable String fields, filled from JSON through LoganSquare
 * annotations and passed between Android components as a Parcelable. Each field's JSON key is set
 * in its annotation. The parcel form is a flat sequence of strings whose order is fixed by
 * writeToParcel and must be matched exactly by the Parcel constructor. Android rebuilds instances
 * from a parcel through CREATOR.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 鉴别师认证结果
 *
 */
@JsonObject
public class AppraiserResultBean implements Parcelable {

    /**
     * Two aliases: an object carrying either "examine_id" or "id" fills this field.
     */
    @JsonField(name = {"examine_id", "id"})
    public String examineId;

    @JsonField(name = "examine_status")
    public String examineStatus;

    @JsonField(name = "examine_status_desc")
    public String examineStatusDesc;

    /**
     * Score, status and time are all kept as text, so any numeric or date handling happens in the
     * code that reads them.
     */
    @JsonField(name = "examine_score")
    public String examineScore;

    @JsonField(name = "examine_score_desc")
    public String examineScoreDesc;

    @JsonField(name = "result_img")
    public String resultImg;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "series_name")
    public String seriesName;

    @JsonField(name = "brand_name")
    public String brandName;

    @JsonField(name = "category_name")
    public String categoryName;

    @JsonField(name = "img_url")
    public String imgUrl;

    @JsonField(name = "publish_time")
    public String publishTime;

    @JsonField(name = "jump_url")
    public String jumpUrl;


    /**
     * The JSON mapper uses this no-argument constructor to create an empty instance before filling
     * its fields.
     */
    public AppraiserResultBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; adding, removing or
        // reordering a field on only one side shifts every later value into the wrong field.
        // writeString accepts null, and readString restores it as null.
        dest.writeString(this.examineId);
        dest.writeString(this.examineStatus);
        dest.writeString(this.examineStatusDesc);
        dest.writeString(this.examineScore);
        dest.writeString(this.examineScoreDesc);
        dest.writeString(this.resultImg);
        dest.writeString(this.title);
        dest.writeString(this.seriesName);
        dest.writeString(this.brandName);
        dest.writeString(this.categoryName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.publishTime);
        dest.writeString(this.jumpUrl);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them.
     */
    protected AppraiserResultBean(Parcel in) {
        this.examineId = in.readString();
        this.examineStatus = in.readString();
        this.examineStatusDesc = in.readString();
        this.examineScore = in.readString();
        this.examineScoreDesc = in.readString();
        this.resultImg = in.readString();
        this.title = in.readString();
        this.seriesName = in.readString();
        this.brandName = in.readString();
        this.categoryName = in.readString();
        this.imgUrl = in.readString();
        this.publishTime = in.readString();
        this.jumpUrl = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild the bean; newArray builds typed arrays of it.
     */
    public static final Creator<AppraiserResultBean> CREATOR = new Creator<AppraiserResultBean>() {
        @Override
        public AppraiserResultBean createFromParcel(Parcel source) {
            return new AppraiserResultBean(source);
        }

        @Override
        public AppraiserResultBean[] newArray(int size) {
            return new AppraiserResultBean[size];
        }
    };
}
