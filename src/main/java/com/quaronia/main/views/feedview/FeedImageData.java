/*
 * Mutable holder grouping a Show, an Image, an int index and a list of URL strings.
 */
package com.quaronia.main.views.feedview;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;

public class FeedImageData {


    public Show show;
    public int index;
    public Image image;
    public ArrayList<String> urls;
}
