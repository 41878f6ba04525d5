/*
 * Shared contract for the like views: play one like of a type, emit a batch, clear all, and set
 * redraw interval and capacity.
 */
package com.quaronia.main.live.view.like;

public interface ILikeDisplay {

    void playNormal();

    void playGift();

    void playKiss();

    /**
     * 依次添加count个喜欢标志
     *
     * @param count 喜欢标志个数，最多为最大个数，
     */
    void emitLikes(int count);

    /**
     * 清空喜欢标志，重置到初始状态
     */
    void hide();

    /**
     * 设置绘制刷新时间
     */
    void setFrameInterval(int interval);

    /**
     * 设置最多喜欢标志的个数
     */
    void setMaxNumber(int maxNumber);


}
