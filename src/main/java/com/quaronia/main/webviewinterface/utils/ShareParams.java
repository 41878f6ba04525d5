/*
 * Carries the options of one share request from the web bridge to ShareHelper. Values are set on
 * the nested Builder, and build() wraps that builder rather than copying it. As a result every
 * getter reads the builder's current field, and setter calls made after build() are visible
 * through the built object.
 */
package com.quaronia.main.webviewinterface.utils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import miniprogram.MiniProgramInfo;

public class ShareParams {
    /**
     * Shared with the Builder that created it; several ShareParams built from one builder all
     * reflect the same values.
     */
    private final Builder builder;

    private ShareParams(Builder builder) {
        this.builder = builder;
    }

    public String getDescription() {
        return builder.description;
    }

    public String getThumbnail() {
        return builder.thumbnail;
    }

    /**
     * Null when setActivity was never called, and the referent may be cleared once the activity is
     * collected; ShareHelper checks both and then shows nothing.
     */
    public WeakReference<FragmentActivity> getActivity() {
        return builder.activity;
    }

    public String getEventName() {
        return builder.eventName;
    }

    public String getSubtitle() {
        return builder.subtitle;
    }

    public int getChannelMask() {
        return builder.channelMask;
    }

    public String getImage() {
        return builder.image;
    }

    public File getFile() {
        return builder.file;
    }

    public String getExtraText() {
        return builder.extraText;
    }

    public MiniProgramInfo getMiniProgram() {
        return builder.miniProgram;
    }

    public String getShareId() {
        return builder.shareId;
    }

    public String getShareMode() {
        return builder.shareMode;
    }

    public String getTitle() {
        return builder.title;
    }
    
    /**
     * The same array passed to setChannels, not a copy; null means the default channel list in
     * ShareHelper.
     */
    public String[] getChannels() {
        return builder.channels;
    }

    public String getUrl() {
        return builder.url;
    }

    public boolean isAutoDismiss() {
        return builder.autoDismiss;
    }

    public int getShareRequestType() {
        return builder.shareRequestType;
    }

    public static class Builder {

        private WeakReference<FragmentActivity> activity;

        private boolean autoDismiss;
        /**
         * String fields default to "" so unset values read as empty, but the setters store null as
         * given.
         */
        private String shareId = "";
        /**
         * ShareHelper treats only "only_text" specially, so this default leaves the normal link,
         * photo and text request in place.
         */
        private String shareMode = "link_photo_text";
        private int shareRequestType;
        /**
         * An empty event name means ShareHelper sends no share result back to the page.
         */
        private String eventName = "";
        private String description = "";
        private String thumbnail = "";
        private int channelMask;
        private File file;
        private String extraText = "";
        /**
         * Null unless set; only a mini-program whose type resolves to MINI_PROG changes the share
         * request.
         */
        private MiniProgramInfo miniProgram;
        private String title = "";
        private String subtitle = "";
        private String url = "";
        /**
         * Null by default, which ShareHelper expands to all default channels; a single "sms" entry
         * triggers the SMS shortcut.
         */
        private String[] channels;
        private String image = "";


        public Builder setExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        public Builder setMiniProgram(MiniProgramInfo miniProgram) {
            this.miniProgram = miniProgram;
            return this;
        }

        public Builder setShareId(String shareId) {
            this.shareId = shareId;
            return this;
        }

        public Builder setShareMode(String shareMode) {
            this.shareMode = shareMode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public Builder setChannels(String[] channels) {
            this.channels = channels;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setShareRequestType(int shareRequestType) {
            this.shareRequestType = shareRequestType;
            return this;
        }

        /**
         * Each call wraps this same builder, so the result is not a snapshot.
         */
        public ShareParams build() {
            return new ShareParams(this);
        }

        /**
         * A weak reference does not keep the activity from being collected.
         */
        public Builder setActivity(FragmentActivity activity) {
            this.activity = new WeakReference<>(activity);
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setChannelMask(int channelMask) {
            this.channelMask = channelMask;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

    }

}
