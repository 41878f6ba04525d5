/*
 * Single-method callback that reports an int position for a double-click.
 */
package com.quaronia.main.views.feedview;

public interface DoubleClickListener {

    void onDoubleClick(int position);

}
