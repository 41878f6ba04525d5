/*
 * Relative directory names for editor storage, meant to be resolved through helpers such as
 * StorageUtils.getFileDir; the sub-paths spell out their parent's name, so renaming a parent means
 * editing its children as well.
 */
package com.quaronia.main.videoeditor.utils;

import org.jetbrains.annotations.NotNull;

public final class EditorDirs {

    @NotNull
    public static final String NICE_EDITOR_DIR = "nice-editor";
    @NotNull
    public static final String PUBLISH_DIR = "publish";
    @NotNull
    public static final String FILTER_DIR = "nice-editor/aliyun_filter";
    @NotNull
    public static final String STICKER_DIR = "nice-editor/sticker";

    @NotNull
    public static final String VIDEO_EDITOR_DIR = "video-editor";
    @NotNull
    public static final String MUSIC_DIR = "video-editor/music";
    @NotNull
    public static final String EDIT_DIR = "video-editor/edit";
    @NotNull
    public static final String CROP_DIR = "video-editor/crop";

    /**
     * Sole instance, since the private constructor blocks any other.
     */
    @NotNull
    public static final EditorDirs INSTANCE = new EditorDirs();

    private EditorDirs() {
    }
}
