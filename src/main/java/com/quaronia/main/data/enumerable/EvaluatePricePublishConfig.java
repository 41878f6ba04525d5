/*
 * Describes the limits and prompt texts for publishing a price evaluation: hint strings, text
 * length bounds, picture counts and video durations. They are parsed from JSON, and getDefault
 * supplies fixed local values.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 发布定价配置信息
 */
@JsonObject
public class EvaluatePricePublishConfig {

    // 显示的标题
    @JsonField(name = "title")
    public String title;

    // 定价显示的默认内容
    @JsonField(name = "price_hint")
    public String priceHint;

    // 定价最大长度
    @JsonField(name = "price_max_length")
    public int priceMaxLength;

    // 定价说明显示的默认内容
    @JsonField(name = "content_hint")
    public String contentHint;

    // 定价说明内容最小数量
    @JsonField(name = "content_min_length")
    public int contentMinLength;

    // 定价说明内容最大数量
    @JsonField(name = "content_max_length")
    public int contentMaxLength;

    // 定价说明最大图片数量
    @JsonField(name = "pic_max_num")
    public int picMaxNum;

    // 定价说明最小图片数量
    @JsonField(name = "pic_min_num")
    public int picMinNum;

    // 定价说明视频最短时间
    @JsonField(name = "video_min_time")
    public long videoMinTime;

    // 定价说明视频最长时间
    @JsonField(name = "video_max_time")
    public long videoMaxTime;


    /**
     * Builds a new instance on each call, so a caller can change the returned config without
     * affecting any other caller. Note that contentMaxLength is set to -1 while contentMinLength
     * is 200, so any code that reads these bounds must treat -1 as its own case.
     */
    public static EvaluatePricePublishConfig getDefault() {
        EvaluatePricePublishConfig config = new EvaluatePricePublishConfig();
        config.title = "发布估价";
        config.priceHint = "输入你的估价";
        config.priceMaxLength = 9;
        config.contentHint = "你的估价理由...";
        config.contentMinLength = 200;
        config.contentMaxLength = -1;
        config.picMaxNum = 9;
        config.picMinNum = 1;
        config.videoMinTime = 3;
        config.videoMaxTime = 300;

        return config;
    }
}
