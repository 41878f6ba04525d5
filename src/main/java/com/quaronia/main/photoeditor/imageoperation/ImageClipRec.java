/*
 * Describes how one image is clipped: a rectangle in bitmap pixels (top, left, bottom, right), the
 * bitmap width and height, an EditState, a sharpRatio derived from an aspect ratio, and capture
 * details such as location and camera make. Instances come from the factory methods, which center
 * a viewport inside the bitmap, or from JSON, a delimited string or a Parcel. JSON and the Parcel
 * carry most fields, while the delimited string carries only the box flag, box color and the four
 * edges.
 */
package com.quaronia.main.photoeditor.imageoperation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.imageprocessor.scissors.EditState;

import org.json.JSONObject;

public class ImageClipRec implements Parcelable {
    boolean scaleInBox;
    int scaleInBoxColor;
    int top;
    int left;
    int bottom;
    int right;
    int width;
    int height;
    float longitude;
    float latitude;
    /**
     * Stays "unknown" unless set; fromJson replaces it with an empty string when the key is
     * absent, since optString defaults to that.
     */
    String exifMake = "unknown";
    boolean autoCrop;

    EditState editState;
    float sharpRatio;
    public boolean fromCamera = false;

    public ImageClipRec(boolean scaleInBox, int scaleInBoxColor, int top, int left, int bottom, int right) {
        this.scaleInBox = scaleInBox;
        this.scaleInBoxColor = scaleInBoxColor;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /**
     * Missing keys fall back to org.json defaults: false for booleans, 0 for ints and the two
     * coordinates, an empty string for exif_make, and NaN for sharp_ratio because optDouble
     * without a default gives NaN. Any exception, including one from EditState.valueOf, is printed
     * and the method returns null rather than a partly filled record. autoCrop is not read and
     * stays false.
     */
    public static ImageClipRec fromJson(JSONObject obj) {
        try {
            ImageClipRec rect = new ImageClipRec();
            rect.fromCamera = obj.optBoolean("from_camera");
            rect.scaleInBox = obj.optBoolean("scale_in_box");
            rect.scaleInBoxColor = obj.optInt("scale_in_box_color");
            rect.top = obj.optInt("top");
            rect.left = obj.optInt("left");
            rect.bottom = obj.optInt("bottom");
            rect.right = obj.optInt("right");
            rect.width = obj.optInt("width");
            rect.height = obj.optInt("height");
            rect.longitude = (float) obj.optDouble("longitude", 0);
            rect.latitude = (float) obj.optDouble("latitude", 0);
            rect.exifMake = obj.optString("exif_make");
            rect.editState = EditState.valueOf(obj.optJSONObject("edit_state"));
            rect.sharpRatio = (float) obj.optDouble("sharp_ratio");
            return rect;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the six-field form that toDelimitedString writes, in the order box flag, box color,
     * top, left, bottom, right, splitting on a comma when the delimiter is empty. For example
     * "1,-1,10,20,110,220" gives scaleInBox true, color -1, top 10, left 20, bottom 110 and right
     * 220. Empty input or the literal "null" returns null. Fewer than six parts or a non-numeric
     * part throws, since nothing here catches.
     */
    public static ImageClipRec fromString(String editStateString, String delimiter) {
        if (!TextUtils.isEmpty(editStateString) && !editStateString.equals("null")) {
            String[] segments = null;
            if (TextUtils.isEmpty(delimiter)) {
                segments = editStateString.split(",");
                // Only the value 1 turns the box on; 0 or any other number gives false.
                boolean scaleInBox = Integer.parseInt(segments[0]) == 1;
                int scaleInBoxColor = Integer.parseInt(segments[1]);
                int top = Integer.parseInt(segments[2]);
                int left = Integer.parseInt(segments[3]);
                int bottom = Integer.parseInt(segments[4]);
                int right = Integer.parseInt(segments[5]);
                return new ImageClipRec(scaleInBox, scaleInBoxColor, top, left, bottom, right);
            } else {
                // String.split treats the delimiter as a regular expression, so characters such as
                // | or . match differently from their literal text.
                segments = editStateString.split(delimiter);
                boolean scaleInBox = Integer.parseInt(segments[0]) == 1;
                int scaleInBoxColor = Integer.parseInt(segments[1]);
                int top = Integer.parseInt(segments[2]);
                int left = Integer.parseInt(segments[3]);
                int bottom = Integer.parseInt(segments[4]);
                int right = Integer.parseInt(segments[5]);
                return new ImageClipRec(scaleInBox, scaleInBoxColor, top, left, bottom, right);

            }
        }
        return null;
    }

    /**
     * Picks the viewport height from the requested width. A width of 1080 gives 810 for
     * LANDSCAPE43 (1080 / 1.3333334), 1440 for PORTRAIT34 (1080 / 0.75), and 1080 for any other
     * ratio. The result has no box, no auto crop and box color -1.
     */
    public static ImageClipRec createForAspectRatio(int imageWidth, int imageHeight, int width, ImageOperationState.AspectRatio ratio) {
        int height = width;
        if (ratio == ImageOperationState.AspectRatio.LANDSCAPE43) {
            height = (int) (width / 1.3333334f);
        } else if (ratio == ImageOperationState.AspectRatio.PORTRAIT34) {
            height = (int) (width / 0.75f);
        }
        EditState state = EditState.getInstance(imageWidth, imageHeight, width, height);
        return createFromEditState(ratio, false, false, -1, state);
    }

    /**
     * Centers the EditState viewport inside the bitmap along one axis. When the bitmap is wider
     * than 4:3, the spare width is split evenly left and right and top is 0; otherwise the spare
     * height is split top and bottom and left is 0. For a 2000x1000 bitmap with a 1333x1000
     * viewport the ratio is 2, the x offset is (2000 - 1333) / 2 = 333, and the rectangle is left
     * 333, top 0, right 1666, bottom 1000. width and height record the bitmap size.
     */
    public static ImageClipRec createFromEditState(ImageOperationState.AspectRatio aspectRatio, boolean scaleInBox, boolean autoCrop, int scaleInBoxColor, EditState state) {
        float imageRatio = (float) state.getBitmapWidth() / state.getBitmapHeight();
        int imageXOffset, imageYOffset;
        if (imageRatio > 1.3333334f) {
            imageXOffset = (int) ((state.getBitmapWidth() - state.getViewportWidth()) / 2f);
            imageYOffset = 0;
        } else {
            imageXOffset = 0;
            imageYOffset = (int) ((state.getBitmapHeight() - state.getViewportHeight()) / 2f);
        }
        int viewPortWidth = state.getViewportWidth();
        int viewPortHeight = state.getViewportHeight();

        int top = imageYOffset;
        int left = imageXOffset;
        int bottom = viewPortHeight + imageYOffset;
        int right = viewPortWidth + imageXOffset;


        ImageClipRec imageClipRec = new ImageClipRec();
        imageClipRec.height = state.getBitmapHeight();
        imageClipRec.width = state.getBitmapWidth();
        imageClipRec.left = left;
        imageClipRec.top = top;
        imageClipRec.right = right;
        imageClipRec.bottom = bottom;
        imageClipRec.editState = state;
        imageClipRec.scaleInBox = scaleInBox;
        imageClipRec.autoCrop = autoCrop;
        imageClipRec.scaleInBoxColor = scaleInBoxColor;
        imageClipRec.setAspectRatio(aspectRatio);
        return imageClipRec;
    }

    /**
     * Reads longitude from index 0 and latitude from index 1, so the array needs at least two
     * elements.
     */
    public void setLocation(float[] loc) {
        this.longitude = loc[0];
        this.latitude = loc[1];
    }

    /**
     * Maps LANDSCAPE43 to 4/3, PORTRAIT34 to 3/4 and every other ratio to 1. A null ratio throws
     * NullPointerException from the enum switch.
     */
    public void setAspectRatio(ImageOperationState.AspectRatio aspectRatio) {
        float sharpRatio = 1f;
        switch (aspectRatio) {
            case LANDSCAPE43:
                sharpRatio = 4f / 3;
                break;
            case PORTRAIT34:
                sharpRatio = 3f / 4;
                break;
        }
        setSharpRatio(sharpRatio);
    }

    /**
     * If a put fails, for example when editState is null, the exception is printed and the object
     * is returned holding only the keys added before the failure.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("from_camera", fromCamera);
            obj.put("scale_in_box", scaleInBox);
            obj.put("scale_in_box_color", scaleInBoxColor);
            obj.put("top", top);
            obj.put("left", left);
            obj.put("bottom", bottom);
            obj.put("right", right);
            obj.put("width", width);
            obj.put("height", height);
            obj.put("longitude", longitude);
            obj.put("latitude", latitude);
            obj.put("exif_make", exifMake);
            obj.put("edit_state", editState.toJSONObject());
            obj.put("sharp_ratio", sharpRatio);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Writes the same six fields that fromString reads, in the same order, joined by the delimiter
     * or by a comma when it is empty. For example, a box-on record with color -1 and edges 10, 20,
     * 110, 220 gives "1,-1,10,20,110,220".
     */
    public String toDelimitedString(String delimiter) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(delimiter)) {
            sb.append(scaleInBox ? 1 : 0)
                    .append(',')
                    .append(scaleInBoxColor).append(',')
                    .append(top).append(',')
                    .append(left).append(',')
                    .append(bottom).append(',')
                    .append(right);
        } else {
            sb.append(scaleInBox ? 1 : 0)
                    .append(delimiter)
                    .append(scaleInBoxColor).append(delimiter)
                    .append(top).append(delimiter)
                    .append(left).append(delimiter)
                    .append(bottom).append(delimiter)
                    .append(right);
        }
        return sb.toString();
    }

    /**
     * Returns width divided by height, such as 1080 / 1440 = 0.75, or -1 when height is 0.
     */
    public double getAspectRatio() {

        if (height != 0) {
            return width / (double) height;
        } else {
            return -1;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ImageClipRec() {
    }

    /**
     * Field order here must match the Parcel constructor exactly. Booleans go as single bytes and
     * editState as a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.fromCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.scaleInBox ? (byte) 1 : (byte) 0);
        dest.writeInt(this.scaleInBoxColor);
        dest.writeInt(this.top);
        dest.writeInt(this.left);
        dest.writeInt(this.bottom);
        dest.writeInt(this.right);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeFloat(this.longitude);
        dest.writeFloat(this.latitude);
        dest.writeString(this.exifMake);
        dest.writeParcelable(this.editState, 0);
        dest.writeFloat(this.sharpRatio);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; autoCrop is not in the parcel and comes
     * back false.
     */
    protected ImageClipRec(Parcel in) {
        this.fromCamera = in.readByte() != 0;
        this.scaleInBox = in.readByte() != 0;
        this.scaleInBoxColor = in.readInt();
        this.top = in.readInt();
        this.left = in.readInt();
        this.bottom = in.readInt();
        this.right = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.longitude = in.readFloat();
        this.latitude = in.readFloat();
        this.exifMake = in.readString();
        this.editState = in.readParcelable(EditState.class.getClassLoader());
        this.sharpRatio = in.readFloat();
    }

    public static final Parcelable.Creator<ImageClipRec> CREATOR = new Parcelable.Creator<ImageClipRec>() {
        @Override
        public ImageClipRec createFromParcel(Parcel source) {
            return new ImageClipRec(source);
        }

        @Override
        public ImageClipRec[] newArray(int size) {
            return new ImageClipRec[size];
        }
    };

    /**
     * Shorthand for createFromEditState with no box, no auto crop and box color -1.
     */
    public static ImageClipRec create(EditState state, ImageOperationState.AspectRatio aspectRatio) {
        return ImageClipRec.createFromEditState(aspectRatio, false, false, -1, state);
    }

    public void setSharpRatio(float sharpRatio) {
        this.sharpRatio = sharpRatio;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getBottom() {
        return bottom;
    }

    public EditState getEditState() {
        return editState;
    }

    public String getExifMake() {
        return exifMake;
    }

    public int getHeight() {
        return height;
    }

    public float getLatitude() {
        return latitude;
    }

    public int getLeft() {
        return left;
    }

    public float getLongitude() {
        return longitude;
    }

    public int getRight() {
        return right;
    }

    public int getScaleInBoxColor() {
        return scaleInBoxColor;
    }

    public float getSharpRatio() {
        return sharpRatio;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public boolean getFromCamera() {
        return fromCamera;
    }

    public boolean getAutoCrop() {
        return autoCrop;
    }

    public boolean getScaleInBox() {
        return scaleInBox;
    }

    public void setEditState(EditState editState) {
        this.editState = editState;
    }

    public void setExifMake(String exifMake) {
        this.exifMake = exifMake;
    }

    public void setFromCamera(boolean fromCamera) {
        this.fromCamera = fromCamera;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }
}
