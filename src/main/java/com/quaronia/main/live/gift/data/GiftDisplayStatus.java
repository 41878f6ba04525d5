/*
 * Keeps a gift's display flags as bits in one int, starting at FLAG_1. addFlag sets a bit with OR,
 * so adding the same flag twice changes nothing, and removeFlag clears one with AND-NOT. Adding a
 * flag never clears FLAG_1.
 */
package com.quaronia.main.live.gift.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GiftDisplayStatus {

    private int state = Status.FLAG_1;

    public void addFlag(@Status int flag) {
        state = state | flag;
    }

    public void removeFlag(@Status int flag) {
        state = state & ~flag;
    }

    public int getStatus() {
        return state;
    }

    public boolean isDefaultIgnoringHidden() {
        // FLAG_64 is masked out before comparing, so state 65 (FLAG_1 | FLAG_64) gives true here
        // while isDefault gives false.
        return (state & ~Status.FLAG_64) == Status.FLAG_1;
    }

    public boolean isDefault() {
        return state == Status.FLAG_1;
    }

    public void reset() {
        state = Status.FLAG_1;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Status{
        /**
         * 还没显示
         */
        int FLAG_1 = 1 << 0;

        /**
         * 等待合批
         */
        int FLAG_2 = 1 << 1;

        /**
         * 正在显示
         */
        int FLAG_4 = 1 << 2;

        /**
         * 一次动画结束
         */
        int FLAG_8 = 1 << 3;

        /**
         * 可以继续批量显示
         */
        int FLAG_16 = 1 << 4;

        /**
         * 已经回收
         */
        int FLAG_32 = 1 << 5;

        /**
         * 独家：隐藏礼物
         */
        int FLAG_64 = 1 << 6;
    }

}
