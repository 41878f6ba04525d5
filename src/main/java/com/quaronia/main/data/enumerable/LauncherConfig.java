/*
 * Holds a launcher screen configuration in app form and converts it to and from its JSON-mapped
 * Pojo. valueOf copies the Pojo fields, turns the ad_info string map into an AdInfo, and turns the
 * show_logo_pic text into the showLogo flag. toPojo copies the fields back and writes the flag as
 * yes or no. Through AdInfoSource it reports itself as an ad and exposes the converted AdInfo.
 */
package com.quaronia.main.data.enumerable;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;

import java.io.Serializable;
import java.util.Map;

public class LauncherConfig implements Serializable, AdInfoSource {
    /**
     * Starts at 1, the same default the Pojo keeps when the JSON has no show key.
     */
    public int show = 1;
    public String pic; // 启动页图片地址
    public String gifPic;
    public String url; // 启动页图片打开动作地址
    public int stay; // 显示时间长度
    public String name; // 启动页名称
    public String brandPic; // 品牌图片地址
    public int brandStay; // 品牌图片显示时长
    public long startTime; // 开始显示时间
    public long endTime; // 结束显示时间
    public int showTimes; // 最多显示次数
    public long minInterval; // 显示最少时间间隔
    public boolean showLogo = false; // 是否显示Logo图片的标识

    /**
     * Built by valueOf from the Pojo's ad_info map; stays null when that map is absent.
     */
    public AdInfo adInfo;
    public AdExtraInfo adExtraInfo = null;

    /**
     * Fields are copied one by one, so a field added to both classes must also be added here and
     * in toPojo, or it is lost in conversion.
     */
    public static LauncherConfig valueOf(Pojo pojo) {
        LauncherConfig next = new LauncherConfig();
        next.show = pojo.show;
        next.pic = pojo.pic;
        next.gifPic = pojo.gifPic;
        next.url = pojo.url;
        next.stay = pojo.stay;
        next.name = pojo.name;
        next.minInterval = pojo.minInterval;
        next.showTimes = pojo.showTimes;
        next.startTime = pojo.startTime;
        next.endTime = pojo.endTime;
        next.brandPic = pojo.brandPic;
        next.brandStay = pojo.brandStay;
        if (pojo.adInfo != null) {
            next.adInfo = AdInfo.valueOf(pojo.adInfo);
        }
        next.adExtraInfo = pojo.adExtraInfo;
        // Only the text yes, in any letter case, turns the flag on: "YES" gives true, while null,
        // "" or "no" give false.
        next.showLogo = !TextUtils.isEmpty(pojo.showLogo) && pojo.showLogo.equalsIgnoreCase("yes");
        return next;
    }

    public Pojo toPojo()
    {
        Pojo result = new Pojo();
        result.show = this.show;
        result.pic = this.pic;
        result.gifPic = this.gifPic;
        result.url = this.url;
        result.stay = this.stay;
        result.name = this.name;
        result.minInterval = this.minInterval;
        result.showTimes = this.showTimes;
        result.startTime = this.startTime;
        result.endTime = this.endTime;
        result.brandPic = this.brandPic;
        result.brandStay = this.brandStay;
        result.adInfo = this.adInfo;
        result.adExtraInfo = this.adExtraInfo;
        // The flag is written back as lowercase text, so a Pojo read with "YES" returns from a
        // round trip as "yes", and any other value returns as "no".
        result.showLogo = this.showLogo? "yes" : "no";
        return result;
    }

    @Override
    public boolean isAd() {
        // Every launcher config reports itself as an ad, whether or not adInfo is set.
        return true;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "show")
        public int show = 1;
        @JsonField(name = "pic")
        public String pic; // 启动页图片地址
        @JsonField(name = "resource")
        public String gifPic;
        @JsonField(name = "url")
        public String url; // 启动页图片打开动作地址
        @JsonField(name = "stay")
        public int stay; // 显示时间长度
        @JsonField(name = "name")
        public String name; // 启动页名称
        @JsonField(name = "brand_pic")
        public String brandPic; // 品牌图片地址
        @JsonField(name = "brand_stay")
        public int brandStay; // 品牌图片显示时长
        @JsonField(name = "start_time")
        public long startTime; // 开始显示时间
        @JsonField(name = "end_time")
        public long endTime; // 结束显示时间
        @JsonField(name = "max_show_count")
        public int showTimes; // 最多显示次数
        @JsonField(name = "min_interval")
        public long minInterval; // 显示最少时间间隔
        @JsonField(name = "show_logo_pic")
        public String showLogo;
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;
        @JsonField(name = "ad_extra")
        public AdExtraInfo adExtraInfo;
    }
}
