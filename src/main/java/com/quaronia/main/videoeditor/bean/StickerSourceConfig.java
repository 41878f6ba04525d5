/*
 * Holds the mutable settings for one sticker source: its tab, a keyword, a PasterPackage and two
 * state flags.
 */
package com.quaronia.main.videoeditor.bean;

import com.quaronia.main.photoeditor.data.model.PasterPackage;

public class StickerSourceConfig {

    public enum StickerTab {
        RECOMMEND_STICKER_PACKAGE, // 推荐贴纸
        MY_STICKER, // 我的贴纸
        STICKER_LIBRARY, // 贴纸库
        SIGNATURE, // 签名
        STICKER_SMART // 智能贴纸
    }

    public PasterPackage pasterPackage;

    public StickerTab tab;

    public String keyword;

    public boolean isLoaded;

    public boolean isShown;


    /**
     * Starts with no null fields: an empty keyword, the recommend tab and a new PasterPackage.
     */
    public StickerSourceConfig() {
        keyword = "";
        tab = StickerTab.RECOMMEND_STICKER_PACKAGE;
        pasterPackage = new PasterPackage();
    }

}
