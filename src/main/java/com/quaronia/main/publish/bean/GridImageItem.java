/*
 * Describes one cell of an image grid: either the add icon or an image given by a URI string, with
 * a flag for whether it may be deleted and an int upload status. The static factories set the
 * starting combination: photos are pending and deletable, while plain files and the add icon are
 * local. Callers then advance the status and store the server address through the setters, and the
 * is... queries read the state back.
 */
package com.quaronia.main.publish.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GridImageItem {

    /**
     * Upload states held in uploadStatus; the factories start items at PENDING or LOCAL, and
     * setUploadStatus moves them on.
     */
    public static final int STATUS_PENDING = 100;
    public static final int STATUS_UPLOADING = 101;
    public static final int STATUS_UPLOADED = 102;
    public static final int STATUS_FAILED = 103;
    public static final int STATUS_LOCAL = 104;
    /**
     * Every factory leaves url null; uploadedUrl is set only through setUploadedUrl and is the
     * field hasUploadedUrl checks.
     */
    private String url;
    private String uploadedUrl;
    private String filePath;
    private boolean isAddIcon;
    private boolean canDelete;
    private int uploadStatus;

    public static List<GridImageItem> createPhotos(List<Uri> pathList){
        List<GridImageItem> list = new ArrayList<>();
        for (Uri path : pathList) {
            list.add(createPhoto(path));
        }
        return list;
    }

    public static List<GridImageItem> createDeletableFiles(List<Uri> pathList) {
        List<GridImageItem> list = new ArrayList<>();
        for (Uri path : pathList) {
            // Same as createFile except that canDelete is true, so these items report isDeletable.
            list.add(new GridImageItem(null, path.toString(), false, true, STATUS_LOCAL));
        }
        return list;
    }

    public static List<GridImageItem> createFiles(List<Uri> pathList){
        List<GridImageItem> list = new ArrayList<>();
        for (Uri path : pathList) {
            list.add(createFile(path));
        }
        return list;
    }

    public static GridImageItem createAddIcon(){
        // The add icon has no path and canDelete false; isDeletable also rejects it through
        // isAddIcon even if canDelete is set later.
        return new GridImageItem(null, null, true, false, STATUS_LOCAL);
    }

    public static GridImageItem createPhoto(Uri path){
        // Photos start PENDING, so isPending and isQueued both return true until the status is
        // changed.
        return new GridImageItem(null, path.toString(), false, true, STATUS_PENDING);
    }

    public static GridImageItem createFile(Uri path){
        return new GridImageItem(null, path.toString(), false, false, STATUS_LOCAL);
    }

    private GridImageItem(String url, String filePath, boolean isAddIcon, boolean canDelete, int uploadStatus) {
        this.url = url;
        this.filePath = filePath;
        this.isAddIcon = isAddIcon;
        this.canDelete = canDelete;
        this.uploadStatus = uploadStatus;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public boolean isDeletable() {
        // Both conditions are needed, so setCanDelete(true) on the add icon still gives false
        // here.
        return !isAddIcon && canDelete;
    }

    public boolean isFailed() {
        return STATUS_FAILED == uploadStatus;
    }

    public boolean isPending() {
        return STATUS_PENDING == uploadStatus;
    }

    public boolean isUploading() {
        return STATUS_UPLOADING == uploadStatus;
    }

    public boolean isUploaded() {
        return STATUS_UPLOADED == uploadStatus;
    }

    /**
     * Tests the same PENDING state as isPending.
     */
    public boolean isQueued() {
        return STATUS_PENDING == uploadStatus;
    }


    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean hasUploadedUrl() {
        // TextUtils.isEmpty treats both null and an empty string as having no uploaded URL.
        return !TextUtils.isEmpty(uploadedUrl);
    }

    @Override
    public String toString() {
        return "GridChooseImageItemData{" +
                "url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", isAddIcon=" + isAddIcon +
                ", canDelete=" + canDelete +
                ", uploadStatus=" + uploadStatus +
                '}';
    }
}
