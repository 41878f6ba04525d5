/*
 * Holds the ordered sticker textures that StoryLensFilter builds for one filter stage, and exposes
 * them through a getter and a setter.
 */
package com.quaronia.nicestory.filter;

import java.util.ArrayList;
import java.util.List;

public class StoryLensStickerList {
    private List<NiceStoryStickerFilterTexture> list;

    /**
     * Keeps the given list itself, so later changes to that list show here.
     */
    public StoryLensStickerList(List<NiceStoryStickerFilterTexture> list) {
        this.list = list;
    }

    public static StoryLensStickerList generate(int shotCount){
        List<NiceStoryStickerFilterTexture> list = new ArrayList<NiceStoryStickerFilterTexture>();

        return null;
    }

    public List<NiceStoryStickerFilterTexture> getStickerList() {
        return list;
    }

    public void setStickerList(List<NiceStoryStickerFilterTexture> list) {
        this.list = list;
    }

}
