/*
 * Tracks at most one checked position, with -1 meaning none, and stores it in a Bundle under one
 * key so the selection survives state restoration.
 */
package com.quaronia.common.data.interfaces;

import android.os.Bundle;

public class SingleChoiceMode implements ChoiceMode {
    private static final String STATE_CHECKED = "checkedPosition";
    private int checkedPosition = -1;

    @Override
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public boolean isChecked(int position) {
        return (checkedPosition == position);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstance) {
        // An absent key restores -1, so nothing is checked.
        checkedPosition = savedInstance.getInt(STATE_CHECKED, -1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CHECKED, checkedPosition);
    }

    @Override
    public void setChecked(int position, boolean isChecked) {
        // Checking replaces any earlier position, but unchecking clears only the current one:
        // unchecking 3 while 5 is checked leaves 5.
        if (isChecked) {
            checkedPosition = position;
        } else if (isChecked(position)) {
            checkedPosition = -1;
        }
    }

    @Override
    public boolean isSingleChoice() {
        return true;
    }
}
