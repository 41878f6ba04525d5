/*
 * Base state for a publish job: a UUID id, a creation timestamp, a media type and a PublishPhase
 * that starts at IDLE. Subclasses fill these in, and PublishListener carries results back to
 * callers. Equality and hashing depend only on publishType and id, so both must be set before an
 * instance is compared or placed in a hash-based collection.
 */
package com.quaronia.main.publish.bean;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.shop.enumerable.SkuComment;

import java.util.UUID;

public abstract class BasePublish {
    public UUID id;
    public long timestamp = 0;
    public boolean isNeedScrollToTop = true;

    public BasePublish.PublishType publishType;

    public PublishPhase phase = PublishPhase.IDLE;

    public interface PublishListener {
        void onShowPublished(BasePublish request, Show show);

        void onShareTarget(Show show, String target);

        void onShareTargetFailed(Show show, String target);

        void onCommentPublished(BasePublish request, SkuComment skuComment);
    }

    /**
     * No-op PublishListener, so a caller can subclass it and override only the callbacks it needs.
     */
    public static class EmptyPublishListener implements BasePublish.PublishListener {
        @Override
        public void onShowPublished(BasePublish request, Show show) {

        }

        @Override
        public void onShareTarget(Show show, String target) {

        }
        @Override
        public void onShareTargetFailed(Show show, String target) {

        }
        @Override
        public void onCommentPublished(BasePublish request, SkuComment skuComment) {

        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BasePublish) {
            BasePublish item = (BasePublish) o;
            // Equal objects always have equal hash codes, so a mismatch rejects early, before the
            // field checks.
            if (this.hashCode() != item.hashCode()) {
                return false;
            }
            if (item.publishType != this.publishType) {
                return false;
            }
            return this.id.equals(item.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is the sum of the two hashes, and a null publishType or id makes this call
        // throw.
        return this.publishType.hashCode() + this.id.hashCode();
    }

    public BasePublish() {

    }

    public PublishPhase getPhase() {
        return phase;
    }

    public void setPhase(PublishPhase phase) {
        this.phase = phase;
    }

    public enum PublishType {
        IMAGE,
        VIDEO;

        PublishType() {
        }
    }
}
