/*
 * Records one photo through the editing flow: the original and derived image URIs, the clip
 * rectangle, filter, tags, stickers, brands, goods, and layout values such as scale and offsets.
 * fromUri creates a state whose source URI and three edited URIs all point at one image, and
 * applyClipRec stores a clip and derives an upload thumb id from it. copy makes a separate
 * instance by writing to a Parcel and reading it back, so only fields that writeToParcel covers
 * survive. Equality and hashing depend on originalUri alone.
 */
package com.quaronia.main.photoeditor.imageoperation;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.editor.bean.CameraFilterState;
import com.quaronia.main.editor.view.StickerCacheView;
import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.utils.Log;
import com.quaronia.utils.MD5Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * 图像处理的状态，记录本地图片和图片编辑时的操作选择
 */
public class ImageOperationState implements Parcelable {
    public static final String PROCESSOR_TEMP_DIR =  "nice-image-processor-temp";
    public static final String PROCESS_TEMP_DIR = "nice-image-process-temp";

    private static final String TAG = ImageOperationState.class.getSimpleName();

    public enum AspectRatio {
        NONE(0f),
        SQUARE(1f),
        LANDSCAPE43(4f/3),
        PORTRAIT34(3f/4),
        PORTRAIT16_9(16f/9),
        ;

        /**
         * Returns the constant at the given ordinal, so 2 gives LANDSCAPE43; negative values or
         * values of 5 or more throw IndexOutOfBoundsException.
         */
        public static AspectRatio fromIndex(int i) {
            if(i < 0 || i>=values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return values()[i];
        }

        AspectRatio(float v) {
            ratio = v;
        }

        /**
         * The value each constant is built with, such as 4/3 for LANDSCAPE43 and 0 for NONE;
         * getRatioValue does not read it.
         */
        public float ratio;
    }

    public Uri originalUri; //指向原始文件的URI
    private Uri sourceImageUri;
    private Uri editedImageUri;
    private Uri editedImageUriWithTag;

    private List<Uri> extraUris;
    private String uploadThumbId;

    private Uri editedImageUriWithTagWithWatermark;

    public List<Sticker> stickers;//贴纸
    private PasterPackage pasterPackage;//贴片
    public List<Tag> tags;//标签
    public CameraFilterState cameraFilter;//滤镜
    private ImageClipRec clipRec;//裁剪信息
    private List<Long> timeStamps;
    public FeedRect feedRect;
    private String caption;

    private double scale;
    private double offsetX;
    private double offsetY;

    private int selectedIndex = 0;
    private long createdTime;
    private boolean prepared;
    private boolean processed;
    private boolean exported;

    private int jpegQuality = 95;
    private int orientation = 0;

    /**
     * New states default to PORTRAIT34; getRatioValue throws if this is set to null.
     */
    public AspectRatio aspectRatio = AspectRatio.PORTRAIT34;

    /**
     * Set by the Uri constructor and written as a string by writeToParcel, which therefore needs
     * it non-null; the no-argument constructor leaves it null.
     */
    private UUID uuid;
    public String note;
    public List<StickerCacheView> stickerViews;

    private long lastModified;

    /**
     * Starts empty so addBrands can append without a null check. It is not written to the Parcel,
     * so copies start with an empty list.
     */
    private ArrayList<Brand> brands = new ArrayList<>();//品牌
    private ArrayList<IntelligentTag> intelligentTags = new ArrayList<>();

    private ArrayList<Brand> recommendedBrands = new ArrayList<>();//推荐品牌

    private List<Sku> skus; //goods

    /**
     * Stamps the creation time and a random uuid; the other image URIs stay null until
     * setImageUris or their setters run.
     */
    public ImageOperationState(Uri originalUri) {
        this.originalUri = originalUri;
        this.createdTime = System.currentTimeMillis();
        this.uuid = UUID.randomUUID();
    }

    /**
     * 根据一个Uri生成对应的ImageOperationState对象
     */
    public static ImageOperationState fromUri(Uri imgUri) {
        ImageOperationState state = new ImageOperationState(imgUri);
        state.setImageUris(imgUri);
        return state;
    }

    /**
     * Hashes the original URI text followed by the clip's top, left, bottom and right with no
     * separators, so a URI ending in /1 with edges 0, 0, 100, 100 hashes a string ending
     * "/100100100". If clipRec or originalUri is null, the exception path hashes the current
     * Calendar's text instead, which gives a different id on each call. Either id is stored as
     * uploadThumbId and returned.
     */
    public String createThumbId() {
        String id;
        try {
            int top = clipRec.getTop();
            int left = clipRec.getLeft();
            int bottom = clipRec.getBottom();
            int right = clipRec.getRight();
            String str = originalUri.toString() + top + left + bottom + right;
            id = MD5Utils.calc(str);
        } catch (Exception e) {
            id = MD5Utils.calc(Calendar.getInstance().toString());
            Log.e(TAG, "getThumbUploadUri Wrong!");
        }
        setUploadThumbId(id);

        return id;
    }

    /**
     * Points the source URI and all three edited URIs at the same image; originalUri and extraUris
     * are left as they are.
     */
    public void setImageUris(Uri uri) {
        setSourceImageUri(uri);
        setEditedImageUri(uri);
        setEditedImageUriWithTag(uri);
        setEditedImageUriWithTagWithWatermark(uri);
    }

    /**
     * Unlike setClipRec, this also regenerates uploadThumbId from the new rectangle.
     */
    public void applyClipRec(ImageClipRec rec) {
        this.clipRec = rec;
        createThumbId();
    }

    /**
     * A null or empty list is ignored; otherwise entries are appended, duplicates included.
     */
    public void addBrands(List<Brand> brands) {
        if (brands == null || brands.size() == 0) {
            return;
        }
        this.brands.addAll(brands);
    }

    /**
     * Replaces the brands with a copy of the given list; null clears them.
     */
    public void setBrands(List<Brand> brands) {
        this.brands = brands == null ? new ArrayList<Brand>() : new ArrayList<>(brands);
    }

    /**
     * Round-trips through a pooled Parcel: write, rewind to position 0 so reading starts at the
     * first field, read a new instance, then recycle the Parcel. Fields that writeToParcel skips
     * come back with their defaults, such as brands, intelligentTags, pasterPackage, note,
     * stickerViews, artistFilterName, lastModified and the prepared, processed and exported flags.
     * uuid is written, so the copy shares it.
     */
    public ImageOperationState copy() {
        Parcel parcel = Parcel.obtain();
        this.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ImageOperationState imageOpState = ImageOperationState.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return imageOpState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageOperationState that = (ImageOperationState) o;

        // Two states with the same originalUri are equal whatever their edits, so a set or map
        // keeps at most one state per original image. hashCode uses the same field to stay
        // consistent with this.
        return originalUri != null ? originalUri.equals(that.originalUri) : that.originalUri == null;

    }

    @Override
    public int hashCode() {
        return originalUri != null ? originalUri.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format and must match the Parcel constructor line for
        // line.
        dest.writeLong(this.createdTime);
        dest.writeParcelable(this.originalUri, 0);
        dest.writeParcelable(this.sourceImageUri, 0);
        dest.writeParcelable(this.editedImageUri, 0);
        dest.writeParcelable(this.editedImageUriWithTag, 0);
        dest.writeParcelable(this.editedImageUriWithTagWithWatermark, 0);
        dest.writeParcelable(this.clipRec, 0);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.stickers);
        dest.writeParcelable(this.cameraFilter, 0);
        dest.writeList(this.timeStamps);
        dest.writeString(this.caption);
        dest.writeDouble(this.offsetX);
        dest.writeDouble(this.offsetY);
        dest.writeString(this.uuid.toString());
        dest.writeTypedList(this.extraUris);
        dest.writeString(this.uploadThumbId);
        dest.writeDouble(this.scale);
        // aspectRatio travels as a Serializable enum rather than as an ordinal.
        dest.writeSerializable(this.aspectRatio);
        dest.writeInt(this.selectedIndex);
        dest.writeParcelable(this.feedRect, 0);
        dest.writeInt(this.jpegQuality);
        dest.writeInt(this.orientation);
        dest.writeTypedList(this.skus);
        dest.writeTypedList(this.recommendedBrands);
    }

    public ImageOperationState() {
    }

    protected ImageOperationState(Parcel in) {
        this.createdTime = in.readLong();
        this.originalUri = in.readParcelable(Uri.class.getClassLoader());
        this.sourceImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.editedImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.editedImageUriWithTag = in.readParcelable(Uri.class.getClassLoader());
        this.editedImageUriWithTagWithWatermark = in.readParcelable(Uri.class.getClassLoader());
        this.clipRec = in.readParcelable(ImageClipRec.class.getClassLoader());
        this.tags = in.createTypedArrayList(Tag.CREATOR);
        this.stickers = in.createTypedArrayList(Sticker.CREATOR);
        this.cameraFilter = in.readParcelable(CameraFilterState.class.getClassLoader());
        this.timeStamps = new ArrayList<>();
        // readList fills the freshly created list rather than returning one, which is why it is
        // allocated on the line before.
        in.readList(this.timeStamps, List.class.getClassLoader());
        this.caption = in.readString();
        this.offsetX = in.readDouble();
        this.offsetY = in.readDouble();
        // writeToParcel always writes a uuid string, so this assumes one is present; a null would
        // make UUID.fromString throw.
        this.uuid = UUID.fromString(in.readString());
        this.extraUris = in.createTypedArrayList(Uri.CREATOR);
        this.uploadThumbId = in.readString();
        this.scale = in.readDouble();
        this.aspectRatio = (AspectRatio) in.readSerializable();
        this.selectedIndex = in.readInt();
        this.feedRect = in.readParcelable(FeedRect.class.getClassLoader());
        this.jpegQuality = in.readInt();
        this.orientation = in.readInt();
        this.skus = in.createTypedArrayList(Sku.CREATOR);
        this.recommendedBrands = in.createTypedArrayList(Brand.CREATOR);
    }

    public static final Creator<ImageOperationState> CREATOR = new Creator<ImageOperationState>() {
        @Override
        public ImageOperationState createFromParcel(Parcel source) {
            return new ImageOperationState(source);
        }

        @Override
        public ImageOperationState[] newArray(int size) {
            return new ImageOperationState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Uri getOriginalUri() {
        return originalUri;
    }

    public PasterPackage getPasterPackage() {
        return pasterPackage;
    }

    /**
     * Returns the live list, so a caller's changes alter this state.
     */
    public ArrayList<Brand> getBrands() {
        return brands;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public boolean getPrepared() {
        return prepared;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<Uri> getExtraUris() {
        return extraUris;
    }

    public String getUploadThumbId() {
        return uploadThumbId;
    }

    public void setCameraFilter(CameraFilterState cameraFilter) {
        this.cameraFilter = cameraFilter;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSourceImageUri(Uri sourceImageUri) {
        this.sourceImageUri = sourceImageUri;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setFeedRect(FeedRect feedRect) {
        this.feedRect = feedRect;
    }

    public void setRecommendedBrands(ArrayList<Brand> recommendedBrands) {
        this.recommendedBrands = recommendedBrands;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setIntelligentTags(ArrayList<IntelligentTag> intelligentTags) {
        this.intelligentTags = intelligentTags;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public void setOffsetY(double offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(double offsetX) {
        this.offsetX = offsetX;
    }

    public CameraFilterState getCameraFilter() {
        return cameraFilter;
    }

    public void setTimeStamps(List<Long> timeStamps) {
        this.timeStamps = timeStamps;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setJpegQuality(int jpegQuality) {
        this.jpegQuality = jpegQuality;
    }

    public Uri getSourceImageUri() {
        return sourceImageUri;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setOriginalUri(Uri originalUri) {
        this.originalUri = originalUri;
    }

    public boolean getProcessed() {
        return processed;
    }

    public void setPasterPackage(PasterPackage pasterPackage) {
        this.pasterPackage = pasterPackage;
    }

    public String getCaption() {
        return caption;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public Uri getEditedImageUri() {
        return editedImageUri;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }

    public Uri getEditedImageUriWithTag() {
        return editedImageUriWithTag;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public Uri getEditedImageUriWithTagWithWatermark() {
        return editedImageUriWithTagWithWatermark;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public FeedRect getFeedRect() {
        return feedRect;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public ArrayList<Brand> getRecommendedBrands() {
        return recommendedBrands;
    }

    public void setExtraUris(List<Uri> extraUris) {
        this.extraUris = extraUris;
    }

    public ImageClipRec getClipRec() {
        return clipRec;
    }

    public void setClipRec(ImageClipRec clipRec) {
        this.clipRec = clipRec;
    }

    public UUID getUuid() {
        return uuid;
    }

    public double getScale() {
        return scale;
    }

    public long getLastModified() {
        return lastModified;
    }

    public ArrayList<IntelligentTag> getIntelligentTags() {
        return intelligentTags;
    }

    public void setEditedImageUri(Uri editedImageUri) {
        this.editedImageUri = editedImageUri;
    }

    public void setEditedImageUriWithTag(Uri editedImageUriWithTag) {
        this.editedImageUriWithTag = editedImageUriWithTag;
    }

    public void setEditedImageUriWithTagWithWatermark(Uri editedImageUriWithTagWithWatermark) {
        this.editedImageUriWithTagWithWatermark = editedImageUriWithTagWithWatermark;
    }

    public void setUploadThumbId(String uploadThumbId) {
        this.uploadThumbId = uploadThumbId;
    }

    public boolean getExported() {
        return exported;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public List<Long> getTimeStamps() {
        return timeStamps;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Returns the reciprocal of the enum's own ratio for two cases, 3/4 for LANDSCAPE43 and 4/3
     * for PORTRAIT34. It returns 1 for everything else, including NONE and PORTRAIT16_9. A null
     * aspectRatio throws NullPointerException.
     */
    public float getRatioValue() {
        switch (aspectRatio) {
            case LANDSCAPE43:
                return 3f / 4;
            case PORTRAIT34:
                return 4f / 3;
        }
        return 1f;
    }

    /** The key of the artist-filter render last asked for this photo (the edit page sets it). */
    public String artistFilterName;
}
