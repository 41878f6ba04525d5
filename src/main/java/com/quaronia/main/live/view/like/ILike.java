package com.quaronia.main.live.view.like;

import android.graphics.Canvas;

public interface ILike {

    /**
     * 喜欢物的种类
     */
    @interface Type {
        int NORMAL = 0;  // 普通点赞红心

        int KISS = 1; // 接吻

        /**
         * The values skip 2. LikeHelper.recycleLike picks the factory to return a like to by this
         * value.
         */
        int GIFT = 3;  // 热辣礼物

        int RED_ENVELOPE = 4;  //红包
    }

    /**
     * 喜欢物的种类
     */
    @Type
    int getType();

    /**
     * 是否处于活跃状态
     *
     * @return 当返回false，会被回收。
     */
    boolean isActive();

    /**
     * 绘制依赖的画布
     *
     * @param canvas 画布
     */
    void draw(Canvas canvas);

    /**
     * 重置到初始状态，准备下一次被工厂复用。
     */
    void recycle();

}
