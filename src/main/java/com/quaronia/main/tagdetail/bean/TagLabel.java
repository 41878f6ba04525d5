/*
 * Holds a title and URL for a label, with a selected flag that starts false.
 */
package com.quaronia.main.tagdetail.bean;

public class TagLabel {
    public boolean selected = false;
    public String title;
    public String url;
}
