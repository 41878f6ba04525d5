/*
 * Holds a title and URL with checked and visible flags, both false by default.
 */
package com.quaronia.main.tagdetail.bean;

public class TagOption {
    public boolean checked;
    public String url;
    public boolean visible;
    public String title;
}
