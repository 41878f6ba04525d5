/*
 * Plain data holder for one appraisal post's detail, with public fields that the mapper classes
 * read and write directly under the key in each JsonField annotation. Scalar values are kept as
 * strings, and the image and reason lists hold the two nested types. After parsing, a field is
 * null when its key is absent, and a list is also null when its value is not an array.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * JsonObject marks the class for LoganSquare mapping. The mapper sets and reads these fields by
 * name, so renaming or hiding a field breaks it.
 */
@JsonObject
public class AppraisalPostDetailBean {
    //鉴定编号
    @JsonField(name = "examine_id")
    public String examineId;
    //鉴定号
    @JsonField(name = "examine_show_id")
    public String examineShowId;
    //商品图片URL
    @JsonField(name = "img_url")
    public String imgUrl;
    //原始图片
    @JsonField(name = "original_img")
    public List<PostPicBean> originalImg;
    //发布时间
    @JsonField(name = "publish_time")
    public String publishTime;
    //发布时间描述
    @JsonField(name = "publish_time_desc")
    public String publishTimeDesc;
    //退回理由集合
    @JsonField(name = "refuse_reason")
    public List<QuickLabelBean> refuseLabelList;
    //备注
    @JsonField(name = "remark")
    public String remark;
    //补充图片
    @JsonField(name = "replenish_img")
    public List<PostPicBean> replenishImg;
    //补图补充描述
    @JsonField(name = "replenish_img_desc")
    public String replenishImgDesc;
    //补图时间
    @JsonField(name = "replenish_img_time")
    public String replenishImgTime;
    //补图理由集合
    @JsonField(name = "replenish_reason")
    public List<QuickLabelBean> replenishLabelList;
    //品牌名称
    @JsonField(name = "brand_name")
    public String brandName;
    //系列
    @JsonField(name = "series_name")
    public String seriesName;
    //标题
    @JsonField(name = "title")
    public String title;
    //无法鉴真理由集合
    @JsonField(name = "unverifiable_reason")
    public List<QuickLabelBean> unverifiableLabelList;

    /**
     * Shared element type of original_img and replenish_img, one object per image.
     */
    @JsonObject
    public static class PostPicBean {
        //图片url
        @JsonField(name = "img_url")
        public String imgUrl;
    }

    /**
     * 快捷备注
     */
    @JsonObject
    public static class QuickLabelBean {
        //快捷标签备注
        @JsonField(name = "remark")
        public String remark;
    }
}
