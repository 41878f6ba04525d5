package com.quaronia.main.login.visitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 *     check user is login(or logout), if user has not logged, it should be login , or logout
 **/
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckLogin {

    /**
     * The remark.
     *
     * @return the string
     */
    String desc() default "";

    /**
     * needToLogin  true
     * needToLogout false
     * @return
     */
    boolean needToLogin() default true;
}
