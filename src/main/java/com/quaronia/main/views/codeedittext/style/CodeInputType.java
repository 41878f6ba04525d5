/*
 * Int constants choosing how each entered character is shown, kept at runtime so they can be read
 * by reflection.
 */
package com.quaronia.main.views.codeedittext.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *  输入类型
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CodeInputType {
    int EMPTY = -1;
    /**
     * 使用圆形作为用户输入
     */
    int CIRCLE = 1;
    /**
     * 使用传入字符作为用户输入
     */
    int CHAR = 2;
}
