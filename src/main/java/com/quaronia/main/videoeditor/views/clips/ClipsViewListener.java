package com.quaronia.main.videoeditor.views.clips;

/**
 * 剪辑范围的监听器
 *
 */
public interface ClipsViewListener {
    /**
     * 滑动开始
     */
    void onDragStart();

    /**
     * 拖动改变左右范围时
     */
    void onDragChanged();

    /**
     * 拖动结束
     */
    void onDragEnd();

    /**
     * 时间轴文字
     *
     * @param durationText 时间轴文字
     */
    void onDurationText(String durationText);

    /**
     * 视频剪辑范围改变时（滑动Slider、RecyclerView的左右滑动改变剪辑时间时）
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    void onRangeChanged(long startTime, long endTime);

    /**
     * 设置视频从当前时间播放，也就是预览被剪辑的视频
     *
     * @param startTime 开始时间
     */
    void onPositionChanged(long startTime);

    /**
     * 页面初始化完成后回调
     */
    void onInitSuccess();
}
