/*
 * Holds a response payload, built on BaseRespData, whose JSON form is read and written by the
 * matching mapper classes. The top level holds two InputInfoConfig entries, two DetailInfoConfig
 * entries, a list of ExtraInfoConfig and a GoodInfo. The nested classes are plain field holders
 * whose JSON keys are set by @JsonField. Flags marked with YesNoConverter are converted by that
 * class rather than read as plain JSON booleans.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单收货鉴别发布配置
 */
@JsonObject
public class OrderReceiveAppraisalPublishConfig extends BaseRespData {

    /**
     * 条形码
     */
    @JsonField(name = "bar_code")
    public InputInfoConfig barCodeInfo;

    /**
     * Stays null when the "detail" value is not a JSON object.
     */
    @JsonField(name = "detail")
    public DetailInfoConfig detailInfoConfig;

    /**
     * Same type as detailInfoConfig, and read by the same mapper.
     */
    @JsonField(name = "extra_detail")
    public DetailInfoConfig extraDetailConfig;

    /**
     * Null unless the JSON value is an array. Entries are null where the array held a non-object
     * value.
     */
    @JsonField(name = "extra_info")
    public List<ExtraInfoConfig> extraInfoConfigList;

    /**
     * 商品信息
     */
    @JsonField(name = "goods_info")
    public GoodInfo goodsInfo;

    /**
     * 备注信息
     */
    @JsonField(name = "remark")
    public InputInfoConfig remarkInfo;

    /**
     * Its mapper always writes is_edit and required, and writes the strings only when non-null.
     */
    @JsonObject
    public static class InputInfoConfig {
        /**
         * Text of the JSON value, with numbers kept as their text.
         */
        @JsonField(name = "attr")
        public String attr;

        @JsonField(name = "desc")
        public String desc;

        /**
         * 是否可编辑
         */
        @JsonField(name = "is_edit", typeConverter = YesNoConverter.class)
        public boolean enableEdit;

        /**
         * 输入提示
         */
        @JsonField(name = "place_holder")
        public String placeHolder;

        /**
         * 是否必填
         */
        @JsonField(name = "required", typeConverter = YesNoConverter.class)
        public boolean required;

        /**
         * 输入项标题
         */
        @JsonField(name = "title")
        public String title;
    }

    /**
     * Its mapper always writes is_edit, required and pics_max_num, because they are primitives.
     */
    @JsonObject
    public static class DetailInfoConfig {
        @JsonField(name = "attr")
        public String attr;

        /**
         * Read as text, and null when the key is absent or JSON null.
         */
        @JsonField(name = "extend_camera_pic")
        public String extendCameraPic;

        @JsonField(name = "extend_pic")
        public String extendPic;

        /**
         * 是否可编辑
         */
        @JsonField(name = "is_edit", typeConverter = YesNoConverter.class)
        public boolean enableEdit;

        /**
         * 引导外链
         */
        @JsonField(name = "newbie_guide_url")
        public String guideLink;

        /**
         * 引导文字
         */
        @JsonField(name = "newbie_guide_title")
        public String guideTips;

        /**
         * Declared as ArrayList, the type the mapper builds when reading an array.
         */
        @JsonField(name = "pics")
        public ArrayList<SkuSecSellInfo.PicsBean> pics;

        /**
         * 最大图片数量
         */
        @JsonField(name = "pics_max_num")
        public int picsMaxNum;

        /**
         * 是否必填
         */
        @JsonField(name = "required", typeConverter = YesNoConverter.class)
        public boolean required;

        /**
         * Serialized under the key "tip" although the field is named tips.
         */
        @JsonField(name = "tip")
        public String tips;

        /**
         * 输入项标题
         */
        @JsonField(name = "title")
        public String title;
    }

    /**
     * One entry of the top-level "extra_info" array.
     */
    @JsonObject
    public static class ExtraInfoConfig {
        /**
         * Written only when non-null.
         */
        @JsonField(name = "desc")
        public String desc;

        /**
         * 是否可编辑
         */
        @JsonField(name = "is_edit", typeConverter = YesNoConverter.class)
        public boolean enableEdit;

        /**
         * 类型
         */
        @JsonField(name = "type")
        public String type;

        /**
         * 值
         */
        @JsonField(name = "value")
        public String value;
    }
}
