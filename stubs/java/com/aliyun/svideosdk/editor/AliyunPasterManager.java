// Stand-in for the Aliyun short-video SDK's AliyunPasterManager (com.aliyun.svideosdk.editor, not served): the pasted images of an edit.
package com.aliyun.svideosdk.editor;

import com.aliyun.svideosdk.editor.impl.AliyunPasterControllerImage;
import java.util.ArrayList;
import java.util.List;

public class AliyunPasterManager {
    private final List<AliyunPasterControllerImage> pasters = new ArrayList<>();
    private int displayWidth;
    private int displayHeight;

    public void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    /** effect: the image effect that the caller's builder made. */
    public AliyunPasterControllerImage addImage(Object effect) {
        AliyunPasterControllerImage image = new AliyunPasterControllerImage(effect);
        pasters.add(image);
        return image;
    }

    public void remove(AliyunPasterControllerImage image) {
        pasters.remove(image);
    }
}
