/*
 * Carries one filter panel action: a chosen filter, or the back button.
 */
package com.quaronia.main.photoeditor.data.model;

import com.quaronia.common.data.enumerable.NiceCameraFilter;

public class FilterAction {
    public enum ActionType {
        FILTER,
        BACK_BUTTON
    }

    public ActionType type;
    public NiceCameraFilter filter;
}
