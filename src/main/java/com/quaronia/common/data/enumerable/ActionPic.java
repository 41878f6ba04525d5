/*
 * Serializable holder for an image URL and a click action string.
 */
package com.quaronia.common.data.enumerable;

import java.io.Serializable;

public class ActionPic implements Serializable {
    public String imgUrl;
    public String clickAction;
}
