/*
 * Holds one selectable entry: a title, subtitle, count, tip and showId, plus a selected flag. It
 * uses plain getters and setters and has no derived logic. Until a setter runs, strings read null,
 * count and showId read 0, and selected reads false.
 */
package com.quaronia.main.tagdetail.bean;

public class TagDetailMeta {
    private String title;
    private String subtitle;
    private int count;
    private String tip;
    private boolean selected;
    private long showId;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public long getShowId() {
        return showId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public void setTip(String string) {
        this.tip = string;
    }

    /**
     * Only stores the flag. Nothing here clears the flag on other entries, so keeping a single
     * selection is up to the caller.
     */
    public void setSelected(boolean b) {
        this.selected = b;
    }

    public void setShowId(long l) {
        this.showId = l;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int i) {
        this.count = i;
    }

}
