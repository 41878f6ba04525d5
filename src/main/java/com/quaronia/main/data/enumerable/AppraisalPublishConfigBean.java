/*
 * Holds the publish configuration as public annotated fields, which the mappers read and assign
 * directly, with nested types for the goods, button and batch objects. Each JsonField name is the
 * JSON key used both when parsing and when writing.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class AppraisalPublishConfigBean {

    @JsonField(name = "goods_info")
    public GoodsInfoBean goodsInfo;

    @JsonField(name = "button_info")
    public ButtonInfoBean buttonInfo;
    @JsonField(name = "batch_info")
    public BatchInfo batchInfo;
    /**
     * The field is declared as List, but parsing always assigns an ArrayList, or null when the
     * value is not an array.
     */
    @JsonField(name = "channel_list")
    public List<AppraisalOrganizationBean.ChannelListBean> channelList;
    @JsonField(name = "channel_count_desc")
    public String channelCountDesc;
    @JsonField(name = "channel_desc")
    public String channelDesc;
    @JsonField(name = "channel_title")
    public String channelTitle;
    @JsonField(name = "extend_camera_pic")
    public String extendCameraPic;
    @JsonField(name = "extend_pic")
    public String extendPic;
    @JsonField(name = "remark_desc")
    public String remarkDesc;
    /**
     * need_pay goes through YesNoConverter instead of plain boolean reading. When the key is
     * absent, the field stays false.
     */
    @JsonField(name = "need_pay", typeConverter = YesNoConverter.class)
    public boolean needPay;
    @JsonField(name = "newbie_guide_url")
    public String newbieGuideUrl;
    /**
     * Parsing assigns a new ArrayList built from the array, or null for a non-array value.
     */
    @JsonField(name = "optional_pics")
    public ArrayList<SkuSecSellInfo.PicsBean> optionalPics;
    /**
     * This field is stored under the JSON key optional_max_num, and a missing key leaves it at 0.
     */
    @JsonField(name = "optional_max_num")
    public int optionalPicsMaxNum;
    @JsonField(name = "pay_money")
    public String payMoney;
    @JsonField(name = "pics")
    public ArrayList<SkuSecSellInfo.PicsBean> pics;
    @JsonField(name = "pics_max_num")
    public int picsMaxNum;
    @JsonField(name = "tips_desc")
    public String tipsDesc;
    @JsonField(name = "tips_title")
    public String tipsTitle;
    @JsonField(name = "tips_url")
    public String tipsUrl;

    @JsonObject
    public static class GoodsInfoBean {
        @JsonField(name = "brand_name")
        public String brandName;
        @JsonField(name = "category_name")
        public String categoryName;
        @JsonField(name = "goods_img")
        public String goodsImg;
        @JsonField(name = "goods_img_type")
        public String goodsImgType;
        /**
         * 品牌商品图
         */
        public boolean isBrandPic() {
            // equalsIgnoreCase returns false for a null goodsImgType, so a missing goods_img_type
            // is not a brand picture, while BRAND or Brand count as one.
            return "brand".equalsIgnoreCase(goodsImgType);
        }
        @JsonField(name = "goods_logo")
        public String goodsLogo;
        @JsonField(name = "goods_name")
        public String goodsName;
        @JsonField(name = "series_name")
        public String seriesName;
    }

    @JsonObject
    public static class ButtonInfoBean {
        @JsonField(name = "desc")
        public String desc;
        @JsonField(name = "title")
        public String title;
    }

    @JsonObject
    public static class BatchInfo {

        @JsonField(name = "help_url")
        public String helpUrl;
        /**
         * This field maps from the JSON key placeholder, not from hint.
         */
        @JsonField(name = "placeholder")
        public String hint;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "title_desc")
        public String titleDesc;
    }


}
