/*
 * Models one image in a publish request and converts it to and from a database row.
 * toContentValues writes the fields under the key constants and fromCursor reads the same columns
 * back, so the two must stay in step. Stickers are stored as comma-joined ids, tags and SKUs as
 * JSON arrays, the clip info as a JSON object and the feed rectangle through LoganSquare. Both
 * converters catch every exception and return whatever they built up to that point. A decoded
 * bitmap is held only through a weak reference, so it can disappear once the garbage collector
 * reclaims it.
 */
package com.quaronia.main.publish.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发布的图片
 *
 */
public class PublishImage {

    /**
     * 图片上传状态
     */
    public enum UploadStatus {
        /**
         * 未上传
         */
        UNUPLOAD(0),
        /**
         * 上传中
         */
        UPLOADING(1),
        /**
         * 已上传
         */
        UPLOADED(2),
        /**
         * 上传错误
         */
        UPLOADERR(3);

        /**
         * Integer stored in the status column; fromCode maps it back to the constant.
         */
        public final int code;

        UploadStatus(int code) {
            this.code = code;
        }

        /**
         * Inverse of code. Any value outside 0 to 3 throws, and inside fromCursor that stops all
         * further column reading.
         */
        public static UploadStatus fromCode(int value) throws Exception {
            switch (value) {
                case 0:
                    return UploadStatus.UNUPLOAD;
                case 1:
                    return UploadStatus.UPLOADING;
                case 2:
                    return UploadStatus.UPLOADED;
                case 3:
                    return UploadStatus.UPLOADERR;
                default:
                    throw new Exception("error");
            }
        }

        /**
         * Compares by code, which for these four distinct codes gives the same answer as comparing
         * the constants themselves; another must not be null.
         */
        public boolean matches(UploadStatus another) {
            return this.code == another.code;
        }
    }

    /**
     * Column names and ContentValues keys shared by fromCursor and toContentValues; renaming only
     * one side makes that column read back as missing.
     */
    private static final String UUID_KEY = "uuid";
    private static final String PHOTO_URL_KEY = "photoUrl";
    private static final String LOCAL_IMAGE_URI_KEY = "localImageUri";
    private static final String SHARE_IMAGE_URI_KEY = "shareImageUri";
    private static final String STATUS_KEY = "status";

    private static final String STICKER_KEY = "sticker";

    private static final String TAGS_KEY = "tags";
    private static final String SKUS_KEY = "skus";

    private static final String UPLOAD_THUMB_IMAGE_ID_KEY = "uploadThumbImageId";
    private static final String IMAGE_INFO_KEY = "imageInfo";
    private static final String FEED_RECT_KEY = "key_feed_rect";

    public UUID uuid; // 唯一标识
    public Uri localImageUri; // 本地原图uri
    public Uri shareImageUri; // 分享图片uri
    public String photoUrl = "";
    public List<Tag> tags = new ArrayList<>();
    /**
     * filterName, artFilterId and filterStrength are neither written by toContentValues nor read
     * by fromCursor, so they are lost across a database round trip.
     */
    public String filterName; // 滤镜名
    public int artFilterId = 0; // 艺术滤镜id
    public float filterStrength = 1.0f; // 滤镜强度
    public UploadStatus status = UploadStatus.UNUPLOAD; // 上传状态
    public List<Long> stickerIds = new ArrayList<>(); // 贴纸ids
    public List<Sku> skus = new ArrayList<>(); // 关联商品
    public ImageClipRec imageClipRec; // 裁剪信息
    public FeedRect feedRect;
    public String uploadThumbImageId; // 上传的缩略图id

    /**
     * Weak, so this object does not keep the bitmap alive; getBitmap returns null once it has been
     * collected.
     */
    private WeakReference<Bitmap> bitmapRef;

    public PublishImage() {
    }

    /**
     * Fields are read in a fixed order and the first exception ends the read, leaving later fields
     * at their defaults. For example, a status of 7 makes fromCode throw after uuid, localImageUri
     * and photoUrl are set, so stickerIds, tags and skus stay empty lists while imageClipRec and
     * feedRect stay null.
     */
    public static PublishImage fromCursor(Cursor cursor) {
        PublishImage publishImage = new PublishImage();
        String tags = "";
        try {
            // A null or malformed uuid string throws here, so no field is filled in.
            publishImage.uuid = UUID.fromString(cursor.getString(cursor.getColumnIndex(UUID_KEY)));
            publishImage.localImageUri = Uri.parse(cursor.getString(cursor.getColumnIndex(LOCAL_IMAGE_URI_KEY)));
            publishImage.photoUrl = cursor.getString(cursor.getColumnIndex(PHOTO_URL_KEY));
            publishImage.status =
                UploadStatus.fromCode(cursor.getInt(cursor.getColumnIndex(STATUS_KEY)));
            String shareImageUriStr = cursor.getString(cursor.getColumnIndex(SHARE_IMAGE_URI_KEY));
            if (!StringUtils.isEmpty(shareImageUriStr)) {
                publishImage.shareImageUri = Uri.parse(shareImageUriStr);
            }
            String stickerIdText = cursor.getString(cursor.getColumnIndex(STICKER_KEY));
            publishImage.stickerIds = new ArrayList<>();
            if (!StringUtils.isEmpty(stickerIdText)) {
                // Reverses the comma join in toContentValues, e.g. "3,15" gives ids 3 and 15. A
                // non-numeric piece throws and ends parsing.
                for (String stickerId : stickerIdText.split(",")) {
                    publishImage.stickerIds.add(Long.parseLong(stickerId));
                }
            }

            List<Tag> backTags = new ArrayList<>();
            tags = cursor.getString(cursor.getColumnIndex(TAGS_KEY));
            if (!StringUtils.isEmpty(tags)) {
                // Each array element must be an object, which Tag.valueOf turns into a Tag.
                JSONArray tagArr = new JSONArray(tags);
                int count = tagArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject tagObj = tagArr.getJSONObject(i);
                    Tag tag = Tag.valueOf(tagObj);
                    backTags.add(tag);
                }
            }
            publishImage.tags = backTags;

            List<Sku> backSkus = new ArrayList<>();
            String Skus = cursor.getString(cursor.getColumnIndex(SKUS_KEY));
            if (!StringUtils.isEmpty(Skus)) {
                JSONArray skuArr = new JSONArray(Skus);
                int count = skuArr.length();
                for (int i = 0; i < count; i++) {
                    JSONObject skuObj = skuArr.getJSONObject(i);
                    Sku sku = Sku.valueOf(skuObj);
                    backSkus.add(sku);
                }
            }
            publishImage.skus = backSkus;

            publishImage.uploadThumbImageId =
                cursor.getString(cursor.getColumnIndex(UPLOAD_THUMB_IMAGE_ID_KEY));

            String imageInfoJson = cursor.getString(cursor.getColumnIndex(IMAGE_INFO_KEY));
            // Only null is checked here, unlike the other columns, so an empty string goes to the
            // JSON parser and throws. A null column gives a fresh ImageClipRec.
            if (imageInfoJson != null) {
                publishImage.imageClipRec =
                    ImageClipRec.fromJson(new JSONObject(imageInfoJson));
            } else {
                publishImage.imageClipRec = new ImageClipRec();
            }

            String feedRectJson = cursor.getString(cursor.getColumnIndex(FEED_RECT_KEY));
            // An empty or null column yields a default FeedRect rather than null.
            if (!TextUtils.isEmpty(feedRectJson)) {
                publishImage.feedRect = LoganSquare.parse(feedRectJson, FeedRect.class);
            } else {
                publishImage.feedRect = new FeedRect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publishImage;
    }

    public Bitmap getBitmap() {
        return this.bitmapRef != null ? this.bitmapRef.get() : null;
    }

    /**
     * Decodes the image through the application's content resolver and returns null if that
     * throws. The result is not stored, so call setBitmap to cache it.
     */
    public Bitmap loadBitmap(Uri uri) {
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(
                NiceApplication.getApplication().getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * uuid, localImageUri, status and imageClipRec must be non-null. If one is null, the exception
     * is caught and only the values put before it are returned; for example, a null imageClipRec
     * leaves out image info, feed rect and skus.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        try {
            values.put(UUID_KEY, this.uuid.toString());
            values.put(PHOTO_URL_KEY, this.photoUrl);
            values.put(LOCAL_IMAGE_URI_KEY, this.localImageUri.toString());
            values.put(STATUS_KEY, this.status.code);
            // Optional columns are left out entirely rather than written as null, and fromCursor
            // reads a missing value as empty.
            if (this.shareImageUri != null) {
                values.put(SHARE_IMAGE_URI_KEY, this.shareImageUri.toString());
            }
            if (this.stickerIds != null && this.stickerIds.size() > 0) {
                values.put(STICKER_KEY, TextUtils.join(",", this.stickerIds));
            }

            JSONArray tagsJsonArr = new JSONArray();
            if (this.tags != null) {
                for (Tag tag : this.tags) {
                    JSONObject tagJson = tag.toJSONObject();
                    tagsJsonArr.put(tagJson);
                }
            }
            // Written even when there are no tags, as "[]", which fromCursor parses back to an
            // empty list.
            values.put(TAGS_KEY, tagsJsonArr.toString());

            // Replaces a null id on this object itself, so the call changes the image as a side
            // effect.
            if (this.uploadThumbImageId == null) {
                this.uploadThumbImageId = "";
            }
            values.put(UPLOAD_THUMB_IMAGE_ID_KEY, this.uploadThumbImageId);
            values.put(IMAGE_INFO_KEY, this.imageClipRec.toJson().toString());
            if (this.feedRect != null) {
                values.put(FEED_RECT_KEY, LoganSquare.serialize(this.feedRect));
            }

            JSONArray skusJsonArr = new JSONArray();
            if (this.skus != null) {
                for (Sku sku : this.skus) {
                    JSONObject skuJson = sku.toJSONObject();
                    skusJsonArr.put(skuJson);
                }
            }
            values.put(SKUS_KEY, skusJsonArr.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public UploadStatus getStatus() {
        return this.status;
    }

    /**
     * Passing null also makes getBitmap return null.
     */
    public void setBitmap(Bitmap value) {
        this.bitmapRef = new WeakReference<Bitmap>(value);
    }

    public void setStatus(UploadStatus status) {
        this.status = status;
    }

}
