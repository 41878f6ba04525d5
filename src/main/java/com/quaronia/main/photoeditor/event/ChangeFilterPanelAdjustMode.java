/*
 * Event carrying whether the filter panel should switch into adjust mode and whether that mode
 * resets when the panel hides.
 */
package com.quaronia.main.photoeditor.event;

public class ChangeFilterPanelAdjustMode {
    boolean adjustMode = false;

    private boolean resetOnHide = false;

    /**
     * The one-argument form leaves resetOnHide false.
     */
    public ChangeFilterPanelAdjustMode(boolean adjustMode) {
        this(adjustMode, false);
    }

    public ChangeFilterPanelAdjustMode(boolean adjustMode, boolean resetOnHide) {
        this.adjustMode = adjustMode;
        this.resetOnHide = resetOnHide;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public boolean isResetOnHide() {
        return resetOnHide;
    }
}
