/*
 * Holds a policy response: flags for support_apply and mobile_bind, text fields, a phone number,
 * groups of CollectItem entries and two nested text blocks. The @JsonObject and @JsonField
 * annotations fix each field's JSON key, and the PolicyCollectList mapper reads and writes exactly
 * these keys. ApplyTips and EmailPage can also go through an Android Parcel, where only the order
 * of the writeString and readString calls ties the data to the fields.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PolicyCollectList extends BaseRespData {

    /**
     * Read through YesNoConverter rather than as a plain JSON boolean. As a primitive it stays
     * false when the key is absent.
     */
    @JsonField(name = "support_apply", typeConverter = YesNoConverter.class)
    public boolean supportApply;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "title")
    public String title;

    /**
     * Null when the key is missing or not an array, and it may hold null entries for array
     * elements that were not objects.
     */
    @JsonField(name = "list")
    public List<CollectGroup> list;

    @JsonField(name = "mobile")
    public String mobile;

    @JsonField(name = "mobile_bind", typeConverter = YesNoConverter.class)
    public boolean isBindPhone;

    @JsonField(name = "email_page")
    public EmailPage emailPage;

    @JsonField(name = "apply_tips")
    public ApplyTips applyTips;

    /**
     * 申请提示
     */
    @JsonObject
    public static class ApplyTips implements Parcelable {
        @JsonField(name = "title")
        public String title;// 标题
        @JsonField(name = "content")
        public String content;//提示内容文字

        /**
         * Reads title, then content, the order writeToParcel writes them; changing either side
         * alone would swap the two strings.
         */
        protected ApplyTips(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public ApplyTips() {
        }

        /**
         * Android recreates Parcelable instances through this static field, so it must stay
         * public, static, final and named CREATOR.
         */
        public static final Creator<ApplyTips> CREATOR = new Creator<ApplyTips>() {
            @Override
            public ApplyTips createFromParcel(Parcel source) {
                return new ApplyTips(source);
            }

            @Override
            public ApplyTips[] newArray(int size) {
                return new ApplyTips[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        /**
         * Refills an existing instance from a parcel in the same title-then-content order as the
         * Parcel constructor.
         */
        public void readFromParcel(Parcel source) {
            this.title = source.readString();
            this.content = source.readString();
        }
    }

    /**
     * 邮箱页面
     */
    @JsonObject
    public static class EmailPage implements Parcelable {
        @JsonField(name = "title")
        public String title;// 标题
        @JsonField(name = "content")
        public String content;// 内容

        /**
         * Same order rule as ApplyTips: title first, then content, matching writeToParcel.
         */
        protected EmailPage(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public EmailPage() {
        }

        public static final Creator<EmailPage> CREATOR = new Creator<EmailPage>() {
            @Override
            public EmailPage createFromParcel(Parcel source) {
                return new EmailPage(source);
            }

            @Override
            public EmailPage[] newArray(int size) {
                return new EmailPage[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        public void readFromParcel(Parcel source) {
            this.title = source.readString();
            this.content = source.readString();
        }
    }

    @JsonObject
    public static class CollectGroup {

        @JsonField(name = "title")
        public String title;

        /**
         * Bound to the JSON key items, not list.
         */
        @JsonField(name = "items")
        public List<CollectItem> list;
    }

    @JsonObject
    public static class CollectItem {

        @JsonField(name = "collect")
        public String collect;

        @JsonField(name = "purpose")
        public String purpose;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "scene")
        public String scene;

        @JsonField(name = "range")
        public String range;
    }
}
