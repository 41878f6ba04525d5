/*
 * Carries a sticker package index and a refresh flag; refresh stays false unless the two-argument
 * constructor sets it.
 */
package com.quaronia.main.helpers.events;

public class ChangeStickerPackageEvent {
    public int packageIndex;
    public boolean refresh = false;

    public ChangeStickerPackageEvent(int packageIndex) {
        this.packageIndex = packageIndex;
    }
    public ChangeStickerPackageEvent(int packageIndex, boolean refresh) {
        this.packageIndex = packageIndex;
        this.refresh = refresh;
    }
}
