/*
 * Holds a growth code response: amount, tips, title and click_url as text, an optional snkrs block
 * with goods details, success texts, a link and a button, and an invite entity. The LoganSquare
 * annotations bind each field to its JSON name. GrowthCodeData, SnkrsData and ButtonInfo implement
 * Parcelable so they can travel inside Android Parcels. Each writeToParcel writes its fields in a
 * fixed order, and the matching Parcel constructor reads them back in that same order. Nested
 * SnkrsData and ButtonInfo are written with writeParcelable and rebuilt through their CREATOR
 * fields.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.checkcodebeans.InviteResponse;

/**
 * 增长码数据
 */
@JsonObject
public class GrowthCodeData extends BaseRespData implements Parcelable {

    /**
     * 金额
     */
    @JsonField(name = "amount")
    public String amount;

    /**
     * 提示文案
     */
    @JsonField(name = "tips")
    public String tips;

    /**
     * 标题
     */
    @JsonField(name = "title")
    public String title;

    /**
     * 点击跳转链接
     */
    @JsonField(name = "click_url")
    public String clickUrl;

    /**
     * snkrs通用入口
     */
    @JsonField(name = "snkrs")
    public SnkrsData snkrs;

    /**
     * invite 字段 entity
     */
    @JsonField(name = "invite")
    private InviteResponse invite;

    /**
     * The JSON mapper fills invite through this setter and reads it through getInvite, because the
     * field is private.
     */
    public void setInvite(InviteResponse invite) {
        this.invite = invite;
    }

    public InviteResponse getInvite() {
        return invite;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order amount, tips, title, clickUrl, snkrs must match the reads in the Parcel
        // constructor. Swapping two writeString calls would silently swap those values.
        dest.writeString(this.amount);
        dest.writeString(this.tips);
        dest.writeString(this.title);
        dest.writeString(this.clickUrl);
        // writeParcelable records the class name before the data. A null snkrs is therefore
        // written as a null marker and read back as null.
        dest.writeParcelable(this.snkrs, flags);
    }

    /**
     * The JSON mappers call this no-argument constructor to create an instance before filling its
     * fields.
     */
    public GrowthCodeData() {
    }

    protected GrowthCodeData(Parcel in) {
        this.amount = in.readString();
        this.tips = in.readString();
        this.title = in.readString();
        this.clickUrl = in.readString();
        // SnkrsData's class loader lets readParcelable find the class named in the parcel and call
        // its CREATOR.
        this.snkrs = in.readParcelable(SnkrsData.class.getClassLoader());
    }

    /**
     * snkrs通用入口
     *
     * @return true-hasSnkrs
     */
    public boolean hasSnkrs() {
        // True only when the response carried a snkrs object. A missing, null or non-object snkrs
        // leaves this false.
        return null != snkrs;
    }

    /**
     * Android looks this field up by name when rebuilding a GrowthCodeData from a Parcel. newArray
     * only allocates an array of nulls.
     */
    public static final Creator<GrowthCodeData> CREATOR = new Creator<GrowthCodeData>() {
        @Override
        public GrowthCodeData createFromParcel(Parcel source) {
            return new GrowthCodeData(source);
        }

        @Override
        public GrowthCodeData[] newArray(int size) {
            return new GrowthCodeData[size];
        }
    };

    /**
     * A null value of this block means the response omitted snkrs or sent it as null.
     */
    @JsonObject
    public static class SnkrsData implements Parcelable {

        /**
         * snkrs商品名称
         */
        @JsonField(name = "goods_name")
        public String goodsName;

        /**
         * snkrs商品图片
         */
        @JsonField(name = "goods_img_url")
        public String goodsImgUrl;

        /**
         * 提供方描述
         */
        @JsonField(name = "provider_desc")
        public String providerDesc;

        /**
         * 中奖时间 (the won dialog shows it)
         */
        @JsonField(name = "time")
        public String time;

        /**
         * 成功主标题
         */
        @JsonField(name = "reg_success_title")
        public String regSuccessTitle;

        /**
         * 成功介绍描述
         */
        @JsonField(name = "reg_success_desc")
        public String regSuccessDesc;

        /**
         * 按钮
         */
        @JsonField(name = "button")
        public ButtonInfo button;

        /**
         * 跳转链接
         */
        @JsonField(name = "link")
        public String link;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These eight values, with button seventh, must be read back in exactly this order by
            // the constructor below.
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsImgUrl);
            dest.writeString(this.providerDesc);
            dest.writeString(this.time);
            dest.writeString(this.regSuccessTitle);
            dest.writeString(this.regSuccessDesc);
            dest.writeParcelable(this.button, flags);
            dest.writeString(this.link);
        }

        public SnkrsData() {
        }

        protected SnkrsData(Parcel in) {
            this.goodsName = in.readString();
            this.goodsImgUrl = in.readString();
            this.providerDesc = in.readString();
            this.time = in.readString();
            this.regSuccessTitle = in.readString();
            this.regSuccessDesc = in.readString();
            // A button written as null comes back as null, and the reads after it stay aligned.
            this.button = in.readParcelable(ButtonInfo.class.getClassLoader());
            this.link = in.readString();
        }

        public static final Creator<SnkrsData> CREATOR = new Creator<SnkrsData>() {
            @Override
            public SnkrsData createFromParcel(Parcel source) {
                return new SnkrsData(source);
            }

            @Override
            public SnkrsData[] newArray(int size) {
                return new SnkrsData[size];
            }
        };
    }

    @JsonObject
    public static class ButtonInfo implements Parcelable {

        /**
         * 文案
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 背景颜色
         */
        @JsonField(name = "bg_color")
        public String bgColor;

        /**
         * 文本颜色
         */
        @JsonField(name = "ft_color")
        public String ftColor;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order title, bgColor, ftColor must match the reads in the ButtonInfo Parcel
            // constructor.
            dest.writeString(this.title);
            dest.writeString(this.bgColor);
            dest.writeString(this.ftColor);
        }

        public ButtonInfo() {
        }

        protected ButtonInfo(Parcel in) {
            this.title = in.readString();
            this.bgColor = in.readString();
            this.ftColor = in.readString();
        }

        /**
         * This CREATOR lets SnkrsData rebuild its button through readParcelable.
         */
        public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
            @Override
            public ButtonInfo createFromParcel(Parcel source) {
                return new ButtonInfo(source);
            }

            @Override
            public ButtonInfo[] newArray(int size) {
                return new ButtonInfo[size];
            }
        };
    }
}
