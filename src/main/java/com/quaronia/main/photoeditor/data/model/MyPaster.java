/*
 * Holds a user's stickers for the photo editor: the current and history sticker lists, a
 * background picture and intro text. DataPojo is the JSON shape read by its mapper, fromPojo turns
 * that into a MyPaster, and isEmpty tells whether there is any sticker to show.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.List;

/**
 * 我的贴纸
 */
public class MyPaster {

    public List<Sticker> pasters;
    public List<Sticker> historyPasters;
    public String backPic = "";
    public String introCn;

    /**
     * Returns true for null, or when both lists are null or empty; with pasters empty and
     * historyPasters holding one sticker it returns false.
     */
    public static boolean isEmpty(MyPaster pasters) {
        if (null == pasters) {
            return true;
        }
        if (null != pasters.pasters && pasters.pasters.size() > 0) {
            return false;
        }
        if (null != pasters.historyPasters && pasters.historyPasters.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * The lists are assigned by reference, so a change made through either object shows in the
     * other. A null data throws inside the try, the trace is printed, and a MyPaster with null
     * lists and backPic "" is returned.
     */
    public static MyPaster fromPojo(DataPojo data) {
        MyPaster myPaster = new MyPaster();
        try {
            myPaster.pasters = data.pasters;
            myPaster.historyPasters = data.historyPasters;
            myPaster.backPic = data.backPic;
            myPaster.introCn = data.introCn;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myPaster;
    }

    @JsonObject
    public static class DataPojo {
        @JsonField(name = "uid")
        public long uid;
        @JsonField(name = "back_pic")
        public String backPic = "";
        @JsonField(name = "pasters")
        public List<Sticker> pasters;
        @JsonField(name = "historyPasters")
        public List<Sticker> historyPasters;
        @JsonField(name = "intro_cn")
        public String introCn;
    }
}
