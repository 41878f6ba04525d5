/*
 * Models a paged list of card books from a JSON response. Each BookItem entry holds its own list
 * of CardItem entries. The @JsonField names are the keys the matching $$JsonObjectMapper classes
 * read and write. Fields without the annotation are skipped by those mappers and keep their
 * defaults until set directly.
 */
package com.quaronia.main.shop.enumerable;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.User;

import java.util.List;

@JsonObject
public class CardBookList extends BaseRespData {

    /**
     * Stays null when the response has no list, or when list is not an array.
     */
    @JsonField(name = "list")
    public List<BookItem> list;
    /**
     * Keeps "" when nextkey is absent from the response, and becomes null when nextkey is JSON
     * null.
     */
    @JsonField(name = "nextkey")
    public String nextKey = "";

    /**
     * Primitive, so it is 0 when num is absent.
     */
    @JsonField(name = "num")
    public int num;


    /**
     * Not a BaseRespData subclass, so its mapper has no fallback for unknown keys.
     */
    @JsonObject
    public static class BookItem {
        /**
         * Held as text, whereas CardBookDetail uses a long id.
         */
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "uid")
        public long uid;
        @JsonField(name = "user_info")
        public User.Pojo userInfo;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "like_num")
        public long likeNum;
        @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
        public boolean isLike;
        @JsonField(name = "detail_link")
        public String detailLink;
        @JsonField(name = "nice_time")
        public String niceTime;
        @JsonField(name = "nice_time_format")
        public String niceTimeFormat;
        @JsonField(name = "comment_num")
        public int commentNum;
        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "detail")
        public List<CardItem> detailItems;
        public User user;
        @Nullable
        public  GradientDrawable backgroundDrawable;

        @Nullable
        public GradientDrawable borderDrawable;

        @Nullable
        public SpannableString spannedTitle;

    }

    /**
     * One card in a book's detail list. CardBookDetail reuses it for its own detail list.
     */
    @JsonObject
    public static class CardItem {
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "cover_320")
        public String cover320;


        @JsonField(name = "name")
        public String name;
        @JsonField(name = "total")
        public int total;
        @JsonField(name = "relation_id")
        public String relationId;
        @JsonField(name = "relation_type")
        public String relationType;
        @JsonField(name = "book_id")
        public String bookId;
        @JsonField(name = "goods_id")
        public String goodsId;
        @JsonField(name = "size_id")
        public String sizeId;
        @JsonField(name = "line_one")
        public String lineOne;
        @JsonField(name = "line_two")
        public String lineTwo;
        @JsonField(name = "goods_link")
        public String goodsLink;
        @JsonField(name = "detail_key")
        public String detailKey;

        @JsonField(name = "size_content")
        public String sizeContent;
        /**
         * Not mapped to JSON, so both start at 0 on every parsed item.
         */
        public int index = 0;
        public int state = 0;

    }


}
