/*
 * Runtime-retained annotation that declares three int constants with the values 0, 1 and 2.
 */
package com.quaronia.main.privacy.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PrivacyType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
}
