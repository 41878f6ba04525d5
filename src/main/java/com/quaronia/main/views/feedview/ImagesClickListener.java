/*
 * Callback that receives a list of URL strings, the target View and a position.
 */
package com.quaronia.main.views.feedview;

import android.view.View;

import java.util.ArrayList;

public interface ImagesClickListener {

    void onImagesClick(ArrayList<String> urls, View target, int position);

}
