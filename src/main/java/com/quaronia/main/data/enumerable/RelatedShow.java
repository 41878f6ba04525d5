/*
 * Holds a titled list of related show cards with a paging key, built from the JSON-mapped Pojo.
 * fromPojo copies title and nextKey and wraps each TagCardPojo in a TagCard.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.tagdetail.pojo.TagCardPojo;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.main.tagdetail.bean.TagCard;

public final class RelatedShow {

    public String title;
    public String nextKey;
    public List<TagCard> showInfo;

    /**
     * showInfo is an empty list when pojo.showInfo is null. A null pojo fails at the first read
     * and ends in the catch, which returns an object with every field null.
     */
    public static RelatedShow fromPojo(Pojo pojo) {
        RelatedShow result = new RelatedShow();

        try {
            result.title = pojo.title;
            result.nextKey = pojo.nextKey;

            result.showInfo = new ArrayList<TagCard>();
            if (pojo.showInfo != null) {
                for (TagCardPojo cardPojo : pojo.showInfo) {
                    result.showInfo.add(new TagCard(cardPojo));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "nextkey")
        public String nextKey;

        @JsonField(name = "show_info")
        public List<TagCardPojo> showInfo;

    }
}
