/*
 * Abstract base for tag editing views built on RotateScaleLayout: it holds the tag being edited,
 * subclasses attach a tag through bind, and bindTag turns the confirm callback into a plain ready
 * notification.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.ui.RotateScaleLayout;

public abstract class TagEditView extends RotateScaleLayout {
    /**
     * The field is package-private, so classes in this package can set it directly; the classic
     * edit views cast it to ClassicTag.
     */
    Tag currentTag;

    public TagEditView(Context context) {
        this(context, null);
    }

    public TagEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取当前正在操作的tag
     *
     * @return current operate tag
     */
    public Tag getCurrentOperateTag() {
        return currentTag;
    }

    public abstract void bind(Tag tag, TagEditListener listener);

    /**
     * Told once the bound tag has been laid out (the TagEditListener's onConfirm).
     */
    public interface OnTagViewReadyListener {
        void onReady();
    }

    public void bindTag(Tag tag, final OnTagViewReadyListener listener) {
        // Only onConfirm is forwarded: cancel is ignored, and a null listener is allowed.
        bind(tag, new TagEditListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onReady();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public interface TagEditListener {
        void onConfirm();

        void onCancel();
    }

    public void setCurrentOperateTag(Tag tag) {
        this.currentTag = tag;
    }
}
