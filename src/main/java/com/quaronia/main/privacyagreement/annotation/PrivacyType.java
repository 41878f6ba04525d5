/*
 * Holds three integer privacy type codes, 0 to 2, on an annotation that is kept at run time.
 */
package com.quaronia.main.privacyagreement.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrivacyType {

    int TYPE_0 = 0;

    int TYPE_1 = 1;

    int TYPE_2 = 2;
}
