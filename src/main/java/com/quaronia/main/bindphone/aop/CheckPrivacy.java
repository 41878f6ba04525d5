/*
 * Runtime-retained method marker whose attributes describe a privacy check: the business type (-1
 * by default), whether to check binding, whether to jump to binding, a description, and whether to
 * show the privacy dialog.
 */
package com.quaronia.main.bindphone.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckPrivacy {
    /**
     * 业务类型
     */
    int privacyType() default -1;

    /**
     * 是否需要检测绑定
     */
    boolean needCheckBind() default true;

    /**
     * 如果没有绑定，是否需要跳到绑定页面
     */
    boolean needJumpBind() default true;

    String desc() default "";

    /**
     * 是否展示"隐私保护弹窗"
     */
    boolean showPrivacyDialog() default true;
}
