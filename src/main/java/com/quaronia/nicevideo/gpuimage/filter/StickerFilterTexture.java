/*
 * Value object for one sticker's placement: rotation, scale, x and y translation, texture width
 * and height, plus the Uri of its image. It travels through an Android Parcel, where writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and clone copies it by
 * building a fresh instance field by field. Only scale and the two translations have setters after
 * construction.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class StickerFilterTexture implements Parcelable, Cloneable {


    /**
     * Count of float placement values; getParameter sizes its array from it, and it is the first
     * value written to and read from the Parcel, ahead of the floats.
     */
    private int parameterLength = 6;

    private float rotation;
    private float scale;
    private float translationX;
    private float translationY;
    private float textureWidth;
    private float textureHeight;
    private Uri stickerFilter;

    /**
     * Stores the six placement values and the sticker Uri as given, with no range checks.
     */
    public StickerFilterTexture(float rotation, float scale, float translationX, float translationY,float textureWidth,float textureHeight,Uri stickerFilter) {
        this.rotation = rotation;
        this.scale = scale;
        this.translationX = translationX;
        this.translationY = translationY;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.stickerFilter = stickerFilter;
    }


    /**
     * Packs the six placement values into an array of parameterLength entries in the order
     * rotation, scale, translationX, translationY, textureWidth, textureHeight.
     */
    private float[] getParameter(){
        float [] parameters = new float[parameterLength];
        parameters[0] = rotation;
        parameters[1] = scale;
        parameters[2] = translationX;
        parameters[3] = translationY;
        parameters[4] = textureWidth;
        parameters[5] = textureHeight;

        String tmp = String.format("%f, %f, %f, %f, %f, %f",parameters[0],parameters[1],parameters[2],parameters[3],parameters[4],parameters[5]);

        return parameters;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is parameterLength, the six floats, then the Uri; the Parcel constructor
        // below reads in exactly that order, so a change here must be made there too.
        dest.writeInt(this.parameterLength);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.translationX);
        dest.writeFloat(this.translationY);
        dest.writeFloat(this.textureWidth);
        dest.writeFloat(this.textureHeight);
        dest.writeParcelable(this.stickerFilter, flags);
    }

    @Override
    public StickerFilterTexture clone() throws CloneNotSupportedException {

        // Starts from the no-argument constructor instead of super.clone, then copies each field
        // across.
        StickerFilterTexture stickerFilterTexture = new StickerFilterTexture();
        try {
            stickerFilterTexture.parameterLength = this.parameterLength;
            stickerFilterTexture.rotation = this.rotation;
            stickerFilterTexture.scale = this.scale;
            stickerFilterTexture.translationX = this.translationX;
            stickerFilterTexture.translationY = this.translationY;
            stickerFilterTexture.textureWidth = this.textureWidth;
            stickerFilterTexture.textureHeight = this.textureHeight;
            // The Uri is rebuilt by parsing its string form, so the copy gets its own Uri object;
            // a null Uri stays null.
            stickerFilterTexture.stickerFilter = this.stickerFilter == null?null:Uri.parse(this.stickerFilter.toString());
        }catch (Throwable t){
            t.printStackTrace();
        }

        return stickerFilterTexture;
    }

    protected StickerFilterTexture(Parcel in) {
        // Reads the fields back in the order writeToParcel wrote them.
        this.parameterLength = in.readInt();
        this.rotation = in.readFloat();
        this.scale = in.readFloat();
        this.translationX = in.readFloat();
        this.translationY = in.readFloat();
        this.textureWidth = in.readFloat();
        this.textureHeight = in.readFloat();
        this.stickerFilter = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Factory that Android uses to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<StickerFilterTexture> CREATOR = new Creator<StickerFilterTexture>() {
        @Override
        public StickerFilterTexture createFromParcel(Parcel source) {
            return new StickerFilterTexture(source);
        }

        @Override
        public StickerFilterTexture[] newArray(int size) {
            return new StickerFilterTexture[size];
        }
    };

    /**
     * Leaves every float at 0, the Uri null and parameterLength at 6; clone builds its copy from
     * this.
     */
    public StickerFilterTexture() {
    }

    public float getScale() {
        return scale;
    }

    public Uri getStickerFilter() {
        return stickerFilter;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }
}
