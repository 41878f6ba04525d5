// Stand-in for the Aliyun short-video SDK's Size (com.aliyun.common.utils, not served).
package com.aliyun.common.utils;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
