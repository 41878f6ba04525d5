/*
 * Sticker group that adds topics, a package flag, intelligent tags and templates to the inherited
 * BaseStickerGroup fields, and keeps a Brand list derived from the parsed topics.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.quaronia.common.data.enumerable.BaseStickerGroup;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

@JsonObject
public class TemplateGroup extends BaseStickerGroup implements Serializable {

    @JsonField(name = "topic_list")
    public List<Brand.Pojo> hashTagPojoList;

    /** Built from hashTagPojoList once parsing is complete. */
    public List<Brand> hashTagList;

    @JsonField(name = "is_package", typeConverter = YesNoConverter.class)
    public boolean is_package;

    @JsonField(name = "tags")
    public List<IntelligentTag> tagList;

    @JsonField(name = "templates")
    public List<Template> templates;

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // A null or empty topic list leaves hashTagList as it is, which is null on a freshly
        // parsed instance.
        if (hashTagPojoList == null || hashTagPojoList.isEmpty()) {
            return;
        }
        // Each pojo is converted with Brand.valueOf in list order and collected synchronously, so
        // three topics give a list of three Brands.
        hashTagList = Flowable.fromIterable(hashTagPojoList)
            .map(pojo -> Brand.valueOf(pojo))
            .toList()
            .blockingGet();
    }

    /** Whether the sticker panel shows the group's share hint under its grid; not in the JSON. */
    public boolean showHint;
}
