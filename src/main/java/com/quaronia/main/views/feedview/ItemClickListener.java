/*
 * Callback that receives the clicked target View and its int position.
 */
package com.quaronia.main.views.feedview;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View target, int position);

}
