package com.quaronia.aliyun.svideo.beauty;

/**
 * Beauty strengths the recorder screen switches between; value is what the recorder's
 * setBeautyLevel takes (0..100).
 */
public enum BeautyLevel {
    BEAUTY_LEVEL_ZERO(0),
    BEAUTY_LEVEL_FIVE(100);

    private final int value;

    BeautyLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
