/*
 * Single callback receiving the view that was clicked.
 */
package com.quaronia.main.helpers.listeners;

import android.view.View;

public interface ViewClickListener {

    void onViewClick(View v);
}
