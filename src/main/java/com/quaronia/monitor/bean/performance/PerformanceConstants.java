/*
 * Holds the string keys that identify each measured performance event, such as feed_first_loaded
 * or open_gallery, together with an annotation type declared beside them.
 */
package com.quaronia.monitor.bean.performance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 性能定义
 */
public class PerformanceConstants {

    /**
     * SOURCE retention discards this annotation at compile time, so it is absent from class files
     * and cannot be read by reflection at runtime; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PerformanceName {
    }

    /**
     * 首页启动完成
     */
    public static final String FEED_FIRST_LOADED = "feed_first_loaded";
    /**
     * 打开相机录像
     */
    public static final String OPEN_CAMERA_FOR_VIDEO = "open_camera_for_video";
    /**
     * 打开相机直播
     */
    public static final String OPEN_CAMERA_FOR_LIVE = "open_camera_for_live";
    /**
     * 打开相机 发故事
     */
    public static final String OPEN_CAMERA_FOR_STORY = "open_camera_for_story";
    /**
     * 打开相册
     */
    public static final String OPEN_GALLERY = "open_gallery";
    /**
     * 切换相册
     */
    public static final String SWITCH_GALLERY = "switch_gallery";
    /**
     * 进入故事查看视频
     */
    public static final String ENTER_STORY_VIEWING_VIDEO = "enter_story_viewing_video";
    /**
     * 进入故事查看图片
     */
    public static final String ENTER_STORY_VIEWING_PIC = "enter_story_viewing_pic";
}
