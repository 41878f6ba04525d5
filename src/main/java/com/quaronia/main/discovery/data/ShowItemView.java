/*
 * Lets callers reach a Show item view's data, hide label and refresh hook.
 */
package com.quaronia.main.discovery.data;

import android.widget.TextView;

import com.quaronia.main.data.enumerable.Show;

public interface ShowItemView {
    TextView getTvHide();
    Show getData();
    void refresh();
}
