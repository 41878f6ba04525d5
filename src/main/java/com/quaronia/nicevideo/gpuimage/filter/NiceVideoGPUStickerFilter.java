/*
 * Parcelable, cloneable holder for an input texture size and a list of sticker textures. Parceling
 * writes width, height, then the list, and the Parcel constructor reads them back in that same
 * order; clone builds a new instance and clones each texture so the copy shares none with the
 * original.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NiceVideoGPUStickerFilter implements Parcelable,Cloneable {
    private int inputTextureWidth;
    private int inputTextureHeight;
    private List<StickerFilterTexture> stickerFilterTextureList;

    public NiceVideoGPUStickerFilter(int inputTextureWidth, int inputTextureHeight, List<StickerFilterTexture> stickerFilterTextureList) {
        this.inputTextureWidth = inputTextureWidth;
        this.inputTextureHeight = inputTextureHeight;
        this.stickerFilterTextureList = stickerFilterTextureList;
    }

    protected NiceVideoGPUStickerFilter(Parcel in) {
        inputTextureWidth = in.readInt();
        inputTextureHeight = in.readInt();
        if (stickerFilterTextureList == null) {
            stickerFilterTextureList = new ArrayList<StickerFilterTexture>();
        }
        // readArrayList rebuilds the elements using StickerFilterTexture's class loader.
        stickerFilterTextureList = in.readArrayList(StickerFilterTexture.class.getClassLoader());
    }

    public static final Creator<NiceVideoGPUStickerFilter> CREATOR = new Creator<NiceVideoGPUStickerFilter>() {
        @Override
        public NiceVideoGPUStickerFilter createFromParcel(Parcel in) {
            return new NiceVideoGPUStickerFilter(in);
        }

        @Override
        public NiceVideoGPUStickerFilter[] newArray(int size) {
            return new NiceVideoGPUStickerFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(inputTextureWidth);
        dest.writeInt(inputTextureHeight);
        // A null list is replaced on this object by an empty one before writing, so the receiver
        // gets an empty list rather than null.
        if (stickerFilterTextureList == null) {
            stickerFilterTextureList = new ArrayList<StickerFilterTexture>();
        }
        dest.writeList(stickerFilterTextureList);
    }

    @Override
    public NiceVideoGPUStickerFilter clone() throws CloneNotSupportedException {
        // Built through the no-argument constructor rather than super.clone, so only the fields
        // copied below carry over.
        NiceVideoGPUStickerFilter niceVideoGPUStickerFilter = new NiceVideoGPUStickerFilter();
        try {
            niceVideoGPUStickerFilter.inputTextureWidth = this.inputTextureWidth;
            niceVideoGPUStickerFilter.inputTextureHeight = this.inputTextureHeight;
            // Both a null and an empty list become null in the copy, whereas parceling an empty
            // list yields an empty one.
            if(stickerFilterTextureList != null && stickerFilterTextureList.size() > 0){
                List<StickerFilterTexture> cloneList = new ArrayList<StickerFilterTexture>();
                for(StickerFilterTexture stickerFilterTexture : stickerFilterTextureList){
                    cloneList.add(stickerFilterTexture.clone());
                }
                niceVideoGPUStickerFilter.stickerFilterTextureList = cloneList;
            }else{
                niceVideoGPUStickerFilter.stickerFilterTextureList = null;
            }
        } catch (Exception e) {
            // A failing element clone is printed and the copy is still returned, keeping its sizes
            // but with a null list.
            e.printStackTrace();
        }
        return niceVideoGPUStickerFilter;
    }

    public NiceVideoGPUStickerFilter() {
    }

    public int getInputTextureWidth() {
        return inputTextureWidth;
    }

    public int getInputTextureHeight() {
        return inputTextureHeight;
    }

    /**
     * Returns the internal list itself, so changes through it affect this filter.
     */
    public List<StickerFilterTexture> getStickerFilterTextureList() {
        return stickerFilterTextureList;
    }
}
