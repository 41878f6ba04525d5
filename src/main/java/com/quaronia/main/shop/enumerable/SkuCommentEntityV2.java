/*
 * Data model for a product's comment page, filled from JSON by LoganSquare through the @JsonField
 * names. The top level holds the header text, total count, goods item, content config, sort
 * options and two Info blocks, one for hot comments and one for an ordered list. It also inherits
 * the fields of BaseNextKeyListPojo. Info turns its raw comment pojos into SkuComment objects once
 * parsing finishes, and Info and SortConfig can be passed between Android components as
 * Parcelables. SortState is a plain holder with no JSON binding.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SkuCommentEntityV2 extends BaseNextKeyListPojo{
    @JsonField(name = "count_text")
    public String countText;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "comment_num")
    public int commentNum;

    @JsonField(name = "goods_info")
    public SearchAllHeaderData.SkuItem goodsInfo;

    @JsonField(name = "hot_comments")
    public Info hotComments;

    @JsonField(name = "order_lists")
    public Info orderLists;

    @JsonField(name = "config")
    public List<SortConfig> sortConfigs;

    /**
     * YesNoConverter maps the wire value of have_newest_elevator onto this boolean in both
     * directions.
     */
    @JsonField(name = "have_newest_elevator", typeConverter = YesNoConverter.class)
    public boolean haveNewestElevator;

    @JsonField(name = "content_config")
    public SkuCommentEntity.ContentConfig contentConfig;

    @JsonObject
    public static class Info implements Parcelable {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "comment_num")
        public int commentNum;

        @JsonField(name = "nextkey")
        public String nextKey;

        @JsonField(name = "comments")
        public List<SkuComment.Pojo> comments;

        /**
         * Not a JSON field. buildCommentList fills it from comments after parsing, and it stays
         * null when comments is null or empty on a fresh instance.
         */
        public List<SkuComment> commentList;

        public Info(){

        }

        /**
         * Reads fields in the order writeToParcel writes them: title, commentNum, nextKey. Only
         * these three travel through a Parcel, so comments and commentList are null on the rebuilt
         * copy.
         */
        protected Info(Parcel in) {
            title = in.readString();
            commentNum = in.readInt();
            nextKey = in.readString();
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        @OnJsonParseComplete
        public void buildCommentList(){
            // Builds a new list only when comments has items, converting each pojo with
            // SkuComment.fromPojo. Two pojos give a two-element commentList, while an empty or
            // missing array leaves commentList as it was.
            if (null != comments && comments.size() > 0) {
                commentList = new ArrayList<>();
                for (SkuComment.Pojo commentPojo : comments) {
                    commentList.add(SkuComment.fromPojo(commentPojo));
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, string then int then string, must match the reads in Info(Parcel).
            dest.writeString(title);
            dest.writeInt(commentNum);
            dest.writeString(nextKey);
        }
    }

    @JsonObject
    public static class SortConfig implements Parcelable {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "is_selected", typeConverter = YesNoConverter.class)
        public boolean selected;

        public SortConfig(){

        }

        /**
         * Reads title, then type, then a byte in which any non-zero value means selected,
         * mirroring writeToParcel.
         */
        protected SortConfig(Parcel in) {
            title = in.readString();
            type = in.readString();
            selected = in.readByte() != 0;
        }

        public static final Creator<SortConfig> CREATOR = new Creator<SortConfig>() {
            @Override
            public SortConfig createFromParcel(Parcel in) {
                return new SortConfig(in);
            }

            @Override
            public SortConfig[] newArray(int size) {
                return new SortConfig[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(type);
            // The boolean is stored as one byte: 1 for true, 0 for false.
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }

    /**
     * Plain holder for a selected flag, an enabled flag, a label, a count and a sort-option list.
     * It has no JSON annotations.
     */
    public static class SortState {
        public boolean selected;
        public boolean enabled;
        public String label;
        public int count;
        public List<SortConfig> sortConfigs;

        public SortState(){

        }

        public SortState(boolean selected, boolean enabled, String label, int count, List<SortConfig> sortConfigs) {
            this.selected = selected;
            this.enabled = enabled;
            this.label = label;
            this.count = count;
            this.sortConfigs = sortConfigs;
        }
    }
}
