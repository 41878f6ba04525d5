/*
 * Carries a list of photo strings, a Show and an int position; the list is stored by reference,
 * and the position is not checked against its size.
 */
package com.quaronia.main.helpers.events;

import com.quaronia.main.data.enumerable.Show;

import java.util.ArrayList;

/***
 * 查看图片数据事件
 */
public class MainShowMultiPhotoDetailEvent {
    public MainShowMultiPhotoDetailEvent(ArrayList<String> photos, Show show, int position) {
        this.photos = photos;
        this.show = show;
        this.position = position;
    }

    public ArrayList<String> photos;
    public Show show;
    public int position;
}
