/*
 * Static helpers that take a chooser listener, an optional image bean and an image list; calling
 * either one has no effect.
 */
package com.quaronia.main.publish.view;

import com.quaronia.main.publish.bean.GridImageItem;

import java.util.List;

public final class GridChooseImageUtils {

    public static void initChooser(GridChooseImageView.ChooseListener listener, List imageList) {
    }

    public static void initChooserWithBean(GridChooseImageView.ChooseListener listener, GridImageItem item, List imageList) {
    }
}
