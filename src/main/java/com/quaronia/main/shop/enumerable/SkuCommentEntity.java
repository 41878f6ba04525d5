/*
 * Holds one page of product comments as read from JSON and extends BaseNextKeyListPojo for its
 * inherited fields. LoganSquare fills the annotated fields, and then the parse-complete hook
 * builds the app-level comment list from the raw Pojos. ContentConfig carries two strings and can
 * be passed through a Parcel.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SkuCommentEntity extends BaseNextKeyListPojo {
    @JsonField(name = "count_text")
    public String countText;


    @JsonField(name = "comment_num")
    public int commentNum;

    @JsonField(name = "comments")
    public List<SkuComment.Pojo> commentPojos;
    /**
     * Has no JsonField and is filled only by onJsonParseComplete, so it stays null when comments
     * is missing or empty.
     */
    public List<SkuComment> commentList;

    @JsonField(name = "content_config")
    public ContentConfig contentConfig;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "goods_info")
    public SearchAllHeaderData.SkuItem goodsInfo;

    /**
     * Each call builds a new list from commentPojos, so calling it again replaces the list rather
     * than appending to it.
     */
    @OnJsonParseComplete
    public void onJsonParseComplete() {
        if (commentPojos != null && commentPojos.size() > 0) {
            commentList = new ArrayList<>();
            for (SkuComment.Pojo pojo : commentPojos) {
                commentList.add(SkuComment.fromPojo(pojo));
            }
        }
    }


    @JsonObject
    public static class ContentConfig implements Parcelable {
        @JsonField(name = "empty_add_title")
        public String emptyAddTitle;

        @JsonField(name = "num_add_content")
        public String numAddContent;

        public ContentConfig(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The two strings are written and read back in the same order, so both methods must
            // change together.
            dest.writeString(this.emptyAddTitle);
            dest.writeString(this.numAddContent);
        }

        protected ContentConfig(Parcel in) {
            this.emptyAddTitle = in.readString();
            this.numAddContent = in.readString();
        }

        public static final Parcelable.Creator<ContentConfig> CREATOR = new Parcelable.Creator<ContentConfig>() {
            public ContentConfig createFromParcel(Parcel source) {
                return new ContentConfig(source);
            }

            public ContentConfig[] newArray(int size) {
                return new ContentConfig[size];
            }
        };
    }

}
