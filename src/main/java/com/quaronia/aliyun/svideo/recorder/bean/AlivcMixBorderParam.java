package com.quaronia.aliyun.svideo.recorder.bean;

/**
 * The border drawn round the recorded picture in a mix recording: colour, corner radius, width.
 */
public class AlivcMixBorderParam {
    private final int borderColor;
    private final float cornerRadius;
    private final float borderWidth;

    public AlivcMixBorderParam(int borderColor, float cornerRadius, float borderWidth) {
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
        this.borderWidth = borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }
}
