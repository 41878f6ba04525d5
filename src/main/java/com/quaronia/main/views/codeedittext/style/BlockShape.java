/*
 * Int constants for the block shape read by BlockDrawer, kept at runtime so they can be read by
 * reflection.
 */
package com.quaronia.main.views.codeedittext.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 *
 * <pre>
 *  背景形状
 * </pre>
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BlockShape {
    int NONE = -1;
    int ROUND = 1;
    int LINE = 2;
    int DEFAULT = 3;
}
