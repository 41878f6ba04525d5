/*
 * JSON model for a tag history response. Its data object is a TagListEntity holding a list of
 * HistoryTagPojo records plus the inherited BaseNextKeyListPojo fields, while the outer object
 * inherits the BaseResponsePojo fields. HistoryTagPojo can turn itself into a Brand through
 * toBrand.
 */
package com.quaronia.main.data.jsonmodels;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

/**
 * @description 标签历史数据接口响应对象
 */
@JsonObject
public class HistoryTagListPojo extends BaseResponsePojo {

    @JsonField(name = "data")
    public TagListEntity tagListEntity;

    @JsonObject
    public static class TagListEntity extends BaseNextKeyListPojo {
        @JsonField(name = "tags")
        public List<HistoryTagPojo> tags;
    }

    @JsonObject
    public static class HistoryTagPojo {
        /**
         * These defaults apply when a key is absent from the JSON; a key that is present with JSON
         * null overwrites a string default with null.
         */
        @JsonField(name = "id")
        public long id = 0L;
        @JsonField(name = "name")
        public String name = "";
        @JsonField(name = "type")
        public String type = "";
        @JsonField(name = "sense")
        public String sense = "";
        @JsonField(name = "is_personal")
        public String isPersonal = "no";
        @JsonField(name = "pic_num")
        public int picNum = 0;
        @JsonField(name = "desc")
        public String desc = "";
        @JsonField(name = "sub_type")
        public String subType = "";

        /**
         * Copies the tag into a new Brand. type goes through Brand.Type.getInstance and falls back
         * to BRAND if that throws. isPersonal becomes true only for "yes" in any letter case, so
         * the default "no" or null gives false.
         */
        public Brand toBrand() {
            Brand brand = new Brand();
            brand.id = id;
            brand.name = name;
            try {
                brand.type = Brand.Type.getInstance(type);
            } catch (Exception e) {
                brand.type = Brand.Type.BRAND;
            }
            // sub_type takes priority over type: a type that maps to BRAND, paired with a sub_type
            // equal to USER's raw text ignoring case, ends as USER.
            if (!TextUtils.isEmpty(subType)
                    && Brand.Type.USER.raw.equalsIgnoreCase(subType)) {
                brand.type = Brand.Type.USER;
            }
            brand.picNum = picNum;
            brand.desc = desc;
            brand.isPersonal = "yes".equalsIgnoreCase(isPersonal);
            brand.sense = sense;
            return brand;
        }
    }

}
