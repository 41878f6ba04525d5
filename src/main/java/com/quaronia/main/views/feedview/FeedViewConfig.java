/*
 * Holds what a feed view needs: two listeners, two view pools, an avatar factory, a video manager
 * and the hosting activity. It is assembled through its nested Builder. Each with method sets one
 * field and returns the builder for chaining, and build copies every builder field into a new
 * config. The package-private copy constructor on Builder starts from an existing config, so a
 * variant can be built without touching the original.
 */
package com.quaronia.main.views.feedview;

import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.video.manger.VideoManager;

import java.lang.ref.WeakReference;

public final class FeedViewConfig {

    /**
     * Package-private so code in this package can read the fields directly; every field except
     * activityRef is final once constructed.
     */
    final CommentActionListenerAdapter eventListener;
    final ShowListenerAdapter mediaListener;
    final MultiViewPoolManager primaryPool;
    final MultiViewPoolManager secondaryPool;
    final MultiLikeAvatarFactory helper;
    final VideoManager videoManager;
    /**
     * A weak reference, so the config does not keep the activity alive; it is null when no
     * activity was given.
     */
    WeakReference<BaseActivity> activityRef;

    FeedViewConfig(Builder builder) {
        this.eventListener = builder.eventListener;
        this.mediaListener = builder.mediaListener;
        this.primaryPool = builder.primaryPool;
        this.secondaryPool = builder.secondaryPool;
        this.helper = builder.helper;
        this.videoManager = builder.videoManager;
        this.activityRef = builder.activityRef;
    }

    public ShowListenerAdapter getMediaListener() {
        return mediaListener;
    }

    public BaseActivity getActivity() {
        // Returns null both when no activity was set and when the activity has been collected, so
        // callers must check the result.
        return (activityRef != null)?activityRef.get():null;
    }

    public VideoManager getVideoManager() {
        return videoManager;
    }

    public MultiViewPoolManager getPrimaryPool() {
        return primaryPool;
    }

    public MultiLikeAvatarFactory getHelper() {
        return helper;
    }

    public MultiViewPoolManager getSecondaryPool() {
        return secondaryPool;
    }

    public CommentActionListenerAdapter getEventListener() {
        return eventListener;
    }

    public static class Builder {

        CommentActionListenerAdapter eventListener;
        ShowListenerAdapter mediaListener;
        MultiViewPoolManager primaryPool;
        MultiViewPoolManager secondaryPool;
        MultiLikeAvatarFactory helper;
        VideoManager videoManager;
        WeakReference<BaseActivity> activityRef;

        public Builder() {
        }

        /**
         * Copies field by field, so the new builder shares the same listener, pool and reference
         * objects rather than copies of them.
         */
        Builder(FeedViewConfig config) {
            this.eventListener = config.eventListener;
            this.mediaListener = config.mediaListener;
            this.primaryPool = config.primaryPool;
            this.secondaryPool = config.secondaryPool;
            this.helper = config.helper;
            this.videoManager = config.videoManager;
            this.activityRef = config.activityRef;
        }


        /**
         * Fields that were never set stay null; nothing here checks for required collaborators.
         */
        public FeedViewConfig build() {
            return new FeedViewConfig(this);
        }

        public Builder withActivity(BaseActivity activity) {
            // Each call wraps the activity in a new reference; passing null gives a reference
            // whose get returns null.
            this.activityRef = new WeakReference<>(activity);
            return this;
        }

        public Builder withMediaListener(ShowListenerAdapter mediaListener) {
            this.mediaListener = mediaListener;
            return this;
        }

        public Builder withVideoManager(VideoManager videoManager) {
            this.videoManager = videoManager;
            return this;
        }

        public Builder withPrimaryPool(MultiViewPoolManager pool) {
            this.primaryPool = pool;
            return this;
        }

        public Builder withHelper(MultiLikeAvatarFactory helper) {
            this.helper = helper;
            return this;
        }

        public Builder withSecondaryPool(MultiViewPoolManager secondaryPool) {
            this.secondaryPool = secondaryPool;
            return this;
        }

        public Builder withEventListener(CommentActionListenerAdapter eventListener) {
            this.eventListener = eventListener;
            return this;
        }
    }
}
