/*
 * Holds one clip's time range and crop area, and turns the crop rectangle into fractions of the
 * frame for a crop filter. The main constructor copies the timing, crop rect, rotation and source
 * size from a StoryRecorderConfiguration. computeCropParams then derives two sets of normalized
 * values and a rectangle in the orientation of the stored frame. The Parcel constructor and
 * writeToParcel carry a subset of the fields in one fixed order, and the unparceled copy
 * recomputes nothing.
 */
package com.quaronia.main.videoeditor.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import java.io.File;
import java.io.Serializable;

public class ClipsVideo implements Parcelable,Serializable {

    private long clipsStartUs = 0;
    private long clipsDurationUs = 0;
    private int clipWidth;
    private int clipHeight;
    /**
     * Crop rectangle in pixels of the frame as seen after rotation. For 90 and 270 its bounds are
     * checked against the swapped source height and width.
     */
    private Rect clipsRect;
    /**
     * The same area mapped back into the unrotated source frame. It stays null when the rotation
     * is not one of the four handled angles.
     */
    private Rect rotatedCropRect;
    private File outputClipsFile;
    private int realEnc;
    /**
     * Fractions of the rotated view. The origin comes from the clamped x/y, so the window fits a
     * clipWidth x clipHeight output.
     */
    private float cropFilterX;
    private float cropFilterY;
    private float cropFilterWidth;
    private float cropFilterHeight;
    private int rotation;
    private float videoOriWidth;
    private float videoOriHeight;
    /**
     * Fractions of the unrotated source frame, taken from clipsRect without the position clamp.
     */
    private float cropOriFilterX;
    private float cropOriFilterY;
    private float cropOriFilterWidth;
    private float cropOriFilterHeight;

    /**
     * configuration and its crop rect must be non-null, because computeCropParams dereferences
     * clipsRect. clipWidth and clipHeight are the output size used to pull the origin back inside
     * the frame.
     */
    public ClipsVideo(int clipWidth, int clipHeight, StoryRecorderConfiguration configuration) {
        this.clipWidth = clipWidth;
        this.clipHeight = clipHeight;
        this.clipsStartUs = configuration.getStartTimeUs();
        this.clipsDurationUs = configuration.getClipsDurationUs();
        this.clipsRect = configuration.getCropRect();
        this.realEnc = 47;
        this.rotation = configuration.getRotateAngle();
        this.videoOriWidth = configuration.getWidth();
        this.videoOriHeight = configuration.getHeight();
        // Must run last, because it reads the rotation, crop rect and source size assigned above.
        computeCropParams();
    }

    /**
     * Compute the final crop params based on the crop rect and rotation.
     */
    private void computeCropParams() {
        // Quarter turns swap the axes, so the bounds of the rotated view come from the opposite
        // source dimensions.
        boolean isRotate = (rotation == 90 || rotation == 270);
        int x, y, c_w, c_h;
        x = clipsRect.left;
        y = clipsRect.top;
        c_w = (int) (isRotate ? videoOriHeight : videoOriWidth);
        c_h = (int) (isRotate ? videoOriWidth : videoOriHeight);
        // Shifts the origin left or up so the whole output window fits. Example at rotation 0 with
        // a 1920x1080 source, clipWidth 720 and left 1500: 1500+720=2220 > 1920, so x becomes 1200
        // and cropFilterX is 1200/1920 = 0.625.
        if (x + clipWidth > c_w) {
            x = c_w - clipWidth;
        }

        if (y + clipHeight > c_h) {
            y = c_h - clipHeight;
        }

        // A rotation other than 0, 90, 180 or 270 matches no case. The filter values then stay 0
        // apart from the clamps below, and rotatedCropRect stays null.
        switch (rotation) {
            case 0:
                cropFilterX = x / videoOriWidth;
                cropFilterY = y / videoOriHeight;
                cropFilterWidth = clipsRect.width() / videoOriWidth;
                cropFilterHeight = clipsRect.height() / videoOriHeight;
                cropOriFilterX = clipsRect.left / videoOriWidth;
                cropOriFilterY = clipsRect.top / videoOriHeight;
                cropOriFilterWidth = clipsRect.width() / videoOriWidth;
                cropOriFilterHeight = clipsRect.height() / videoOriHeight;
                rotatedCropRect = new Rect(clipsRect);
                break;
            case 90:
                // In a 90° view the horizontal extent is the source height, so x and width are
                // divided by videoOriHeight.
                cropFilterX = x / videoOriHeight;
                cropFilterY = y / videoOriWidth;
                cropFilterWidth = clipsRect.width() / videoOriHeight;
                cropFilterHeight = clipsRect.height() / videoOriWidth;
                cropOriFilterX = clipsRect.top / videoOriWidth;
                cropOriFilterY = (videoOriHeight - clipsRect.right) / videoOriHeight;
                cropOriFilterWidth = clipsRect.height() / videoOriWidth;
                cropOriFilterHeight = clipsRect.width() / videoOriHeight;
                // Maps view coordinates back to the source. Example with a 1920x1080 source and
                // rect (100,200,500,800): the result is (200, 1080-500=580, 800, 1080-100=980).
                rotatedCropRect = new Rect(clipsRect.top, (int) (videoOriHeight - clipsRect.right), clipsRect.bottom, (int) (videoOriHeight - clipsRect.left));
                break;
            case 180:
                cropFilterX = x / videoOriWidth;
                cropFilterY = y / videoOriHeight;
                cropFilterWidth = clipsRect.width() / videoOriWidth;
                cropFilterHeight = clipsRect.height() / videoOriHeight;
                // 180° mirrors both axes. Example: width 1920 and right 1900 give an origin of
                // 20/1920.
                cropOriFilterX = (videoOriWidth - clipsRect.right) / videoOriWidth;
                cropOriFilterY = (videoOriHeight - clipsRect.bottom) / videoOriHeight;
                cropOriFilterWidth = clipsRect.width() / videoOriWidth;
                cropOriFilterHeight = clipsRect.height() / videoOriHeight;
                rotatedCropRect = new Rect((int) (videoOriWidth - clipsRect.right), (int) (videoOriHeight - clipsRect.bottom), (int) (videoOriWidth - clipsRect.left), (int) (videoOriHeight - clipsRect.top));
                break;
            case 270:
                cropFilterX = x / videoOriHeight;
                cropFilterY = y / videoOriWidth;
                cropFilterWidth = clipsRect.width() / videoOriHeight;
                cropFilterHeight = clipsRect.height() / videoOriWidth;
                cropOriFilterX = (videoOriWidth - clipsRect.bottom) / videoOriWidth;
                cropOriFilterY = clipsRect.left / videoOriHeight;
                cropOriFilterWidth = clipsRect.height() / videoOriWidth;
                cropOriFilterHeight = clipsRect.width() / videoOriHeight;
                // 270° maps the view's bottom edge to the source left edge through videoOriWidth -
                // bottom, and the view's left/right to the source top/bottom.
                rotatedCropRect = new Rect((int) (videoOriWidth - clipsRect.bottom), clipsRect.left, (int) (videoOriWidth - clipsRect.top), clipsRect.right);
                break;
        }


        // Origins are only raised to at least 0 and sizes only capped at 1. The sum of origin and
        // size is not limited.
        cropFilterX = Math.max(cropFilterX, 0.0f);
        cropFilterY = Math.max(cropFilterY, 0.0f);
        cropFilterWidth = Math.min(1.0f, cropFilterWidth);
        cropFilterHeight = Math.min(1.0f, cropFilterHeight);
        cropOriFilterX = Math.max(cropOriFilterX, 0.0f);
        cropOriFilterY = Math.max(cropOriFilterY, 0.0f);
        cropOriFilterWidth = Math.min(1.0f, cropOriFilterWidth);
        cropOriFilterHeight = Math.min(1.0f, cropOriFilterHeight);
    }

    /**
     * Reads in exactly the order writeToParcel writes. clipWidth, clipHeight and the cropOri
     * values are not in the parcel and come back as 0, and computeCropParams is not run again.
     */
    protected ClipsVideo(Parcel in) {
        clipsStartUs = in.readLong();
        clipsDurationUs = in.readLong();
        clipsRect = in.readParcelable(Rect.class.getClassLoader());
        realEnc = in.readInt();
        outputClipsFile = (File) in.readSerializable();
        cropFilterX = in.readFloat();
        cropFilterY = in.readFloat();
        cropFilterWidth = in.readFloat();
        cropFilterHeight = in.readFloat();
        rotation = in.readInt();
        videoOriWidth = in.readFloat();
        videoOriHeight = in.readFloat();
        rotatedCropRect = in.readParcelable(Rect.class.getClassLoader());
    }

    /**
     * The field order here must stay in step with the Parcel constructor. Reordering one side
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(clipsStartUs);
        dest.writeLong(clipsDurationUs);
        dest.writeParcelable(clipsRect, flags);
        dest.writeInt(realEnc);
        dest.writeSerializable(outputClipsFile);
        dest.writeFloat(cropFilterX);
        dest.writeFloat(cropFilterY);
        dest.writeFloat(cropFilterWidth);
        dest.writeFloat(cropFilterHeight);
        dest.writeInt(rotation);
        dest.writeFloat(videoOriWidth);
        dest.writeFloat(videoOriHeight);
        dest.writeParcelable(rotatedCropRect, flags);
    }

    public long getClipsStartUs() {
        return clipsStartUs;
    }

    public long getClipsDurationUs() {
        return clipsDurationUs;
    }

    public Rect getClipsRect() {
        return clipsRect;
    }

    public float getCropFilterX() {
        return cropFilterX;
    }

    public float getCropFilterY() {
        return cropFilterY;
    }

    public float getCropFilterWidth() {
        return cropFilterWidth;
    }

    public float getCropFilterHeight() {
        return cropFilterHeight;
    }

    @Override
    public String toString() {
        return "ClipsVideo{" +
                "clipsStartUS=" + clipsStartUs +
                ", clipsDurationUS=" + clipsDurationUs +
                ", clipsRect=" + clipsRect +
                ", outputClipsFile=" + outputClipsFile +
                ", realEnc=" + realEnc +
                ", cropFilterX=" + cropFilterX +
                ", cropFilterY=" + cropFilterY +
                ", cropFilterWidth=" + cropFilterWidth +
                ", cropFilterHeight=" + cropFilterHeight +
                ", rotation=" + rotation +
                ", videoOriWidth=" + videoOriWidth +
                ", videoOriHeight=" + videoOriHeight +
                ", cropOriFilterX=" + cropOriFilterX +
                ", cropOriFilterY=" + cropOriFilterY +
                ", cropOriFilterWidth=" + cropOriFilterWidth +
                ", cropOriFilterHeight=" + cropOriFilterHeight +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this Parcelable factory to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<ClipsVideo> CREATOR = new Creator<ClipsVideo>() {
        @Override
        public ClipsVideo createFromParcel(Parcel in) {
            return new ClipsVideo(in);
        }

        @Override
        public ClipsVideo[] newArray(int size) {
            return new ClipsVideo[size];
        }
    };
}
