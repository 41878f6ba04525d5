/*
 * Contract for tracking checked list positions and saving or restoring that selection through a
 * Bundle.
 */
package com.quaronia.common.data.interfaces;

import android.os.Bundle;

public interface ChoiceMode {
    boolean isChecked(int position);

    int getCheckedPosition();

    boolean isSingleChoice();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstance);

    void setChecked(int position, boolean isChecked);
}
