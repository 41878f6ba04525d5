/*
 * Builds ordered lists of sticker frame asset paths for the truth-or-dare story filters, wrapping
 * each frame as a sticker texture with the same second argument, 1. The constructor stores the
 * caller's list and the getter hands back that same list rather than a copy.
 */
package com.quaronia.nicestory.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NiceStoryStickerFilterTextureList {
    private List<NiceStoryStickerFilterTexture> niceStoryStickerFilterTextureList;

    public List<NiceStoryStickerFilterTexture> getNiceStoryStickerFilterTextureList() {
        return niceStoryStickerFilterTextureList;
    }

    public NiceStoryStickerFilterTextureList(List<NiceStoryStickerFilterTexture> niceStoryStickerFilterTextureList) {
        this.niceStoryStickerFilterTextureList = niceStoryStickerFilterTextureList;
    }

    public static NiceStoryStickerFilterTextureList getTODInstance() {
        List<NiceStoryStickerFilterTexture> niceStoryStickerFilterTextureList = new ArrayList<>();

        // The bound is inclusive, so this gives 78 frames, xh_00 through xh_77; Locale.US keeps
        // the two-digit zero padding in ASCII digits.
        for (int i = 0; i <= 77; i++) {
            String assets = String.format(Locale.US, "filter_story_tod/xh_%02d.png", i);
            niceStoryStickerFilterTextureList.add(new NiceStoryStickerFilterTexture(assets,1));
        }
        return new NiceStoryStickerFilterTextureList(niceStoryStickerFilterTextureList);
    }

    public static NiceStoryStickerFilterTextureList getTODQInstance(int i) {
        List<NiceStoryStickerFilterTexture> niceStoryStickerFilterTextureList = new ArrayList<>();
        // Index 23 is the switch point: below it the frames run 1 to 13, and from 23 on they run 0
        // to 12, so both branches give 13 frames. For example, i=5 gives t5/t5_1.png through
        // t5_13.png, and i=23 gives t23/t23_0.png through t23_12.png, with no zero padding.
        if (i < 23) {
            for (int k = 1; k <= 13; k++) {
                String assets = "filter_story_todq/t" + i + "/t" + i + "_" + k+".png";
                niceStoryStickerFilterTextureList.add(new NiceStoryStickerFilterTexture(assets,1));
            }
        } else {
            for (int k = 0; k <= 12; k++) {
                String assets = "filter_story_todq/t" + i + "/t" + i + "_" + k+".png";
                niceStoryStickerFilterTextureList.add(new NiceStoryStickerFilterTexture(assets,1));
            }
        }
        return new NiceStoryStickerFilterTextureList(niceStoryStickerFilterTextureList);
    }

    public static NiceStoryStickerFilterTextureList getTODQInstanceFinalPicture(int i) {
        List<NiceStoryStickerFilterTexture> niceStoryStickerFilterTextureList = new ArrayList<>();
        // Picks the last frame of the numbering getTODQInstance uses, _13 below index 23 and _12
        // from 23 on, and returns it as a one-entry list.
        if (i < 23) {
            String assets = "filter_story_todq/t" + i + "/t" + i + "_13.png";
            niceStoryStickerFilterTextureList.add(new NiceStoryStickerFilterTexture(assets,1));
        } else {
            String assets = "filter_story_todq/t" + i + "/t" + i + "_12.png";
            niceStoryStickerFilterTextureList.add(new NiceStoryStickerFilterTexture(assets,1));
        }
        return new NiceStoryStickerFilterTextureList(niceStoryStickerFilterTextureList);
    }
}
