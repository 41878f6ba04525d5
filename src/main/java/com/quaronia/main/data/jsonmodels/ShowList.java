/*
 * Plain holder pairing a list of Show objects with a hasMore flag.
 */
package com.quaronia.main.data.jsonmodels;

import com.quaronia.main.data.enumerable.Show;

import java.util.List;

public class ShowList {

    public List<Show> shows;

    public boolean hasMore;

}
