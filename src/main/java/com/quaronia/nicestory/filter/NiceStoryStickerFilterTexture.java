/*
 * Stores a file path and an integer location, set once in the constructor and read back through
 * two getters.
 */
package com.quaronia.nicestory.filter;

/**
 * 单独 sticker filter
 */
public class NiceStoryStickerFilterTexture {
    // 保存在外部的路径地址
    private String filePath;
    // 对应shader中的位置
    private int location;
    public NiceStoryStickerFilterTexture(String filePath,int location){
        this.filePath=filePath;
        this.location=location;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLocation() {
        return location;
    }
}
