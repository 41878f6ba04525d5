/*
 * Keeps three pools of reusable editor overlay views: left tag views, right tag views and sticker
 * views, each a NiceObjectPool whose factory builds new views on the application context. Callers
 * borrow a tag by side or a sticker, and hand it back through the matching return method. Each
 * return method first detaches the view from its parent ViewGroup, and a tag then goes to the pool
 * that matches its concrete class. release() clears and nulls all three pools, so no borrow or
 * return may follow it.
 */
package com.quaronia.main.editor.view.editview;

import android.view.ViewGroup;

import com.quaronia.main.NiceApplication;
import com.quaronia.main.views.StickerCustomEditView;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagClassicLeftEditViewV2;
import com.quaronia.main.views.TagClassicRightEditViewV2;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

/**
 * 标签复用池
 *
 */
class EditViewPool {

    /**
     * 左标签复用池
     */
    private NiceObjectPool<TagClassicEditView> leftTagPool = null;

    /**
     * 右标签复用池
     */
    private NiceObjectPool<TagClassicEditView> rightTagPool = null;

    /**
     * 手绘复用池
     */
    private NiceObjectPool<StickerCustomEditView> stickerPool = null;

    /**
     * The fields start out null, so both guarded branches always run here and all three pools
     * exist once construction ends. The tag pools are each given 6 as maxObjectSize and the
     * sticker pool 3.
     */
    EditViewPool(){
        leftTagPool = this.createTagPool(6, true);
        if (rightTagPool == null) {
            rightTagPool = this.createTagPool(6, false);
        }
        if (stickerPool == null) {
            stickerPool = this.createStickerPool(3);
        }

    }

    /**
     * Views are built on the application context rather than an Activity, so a pooled view holds
     * no reference to the screen that last showed it.
     */
    private TagClassicEditView createTagView(boolean isLeft) {
        if (isLeft) {
            return new TagClassicLeftEditViewV2(NiceApplication.getApplication());
        }else {
            return new TagClassicRightEditViewV2(NiceApplication.getApplication());
        }

    }

    /**
     * 释放资源
     */
    void release() {
        // Each pool is cleared before its field is nulled, so whatever the pool still holds is
        // handed to its clear() before the pool itself is dropped.
        if (this.leftTagPool != null) {
            this.leftTagPool.clear();
            this.leftTagPool = null;
        }

        if (this.rightTagPool != null) {
            this.rightTagPool.clear();
            this.rightTagPool = null;
        }

        if (this.stickerPool != null) {
            this.stickerPool.clear();
            this.stickerPool = null;
        }
    }

    /**
     * 从池子中取一个标签
     *
     * @return 标签View
     */
    public TagClassicEditView borrowTagView(boolean isLeft) {
        if (isLeft) {
            // The side flag alone picks the pool; the caller must pass the same side it expects as
            // the concrete class, because returnTagView routes by class.
            return this.leftTagPool.borrowObject();
        } else {
            return this.rightTagPool.borrowObject();
        }
    }

    /**
     * 归还一个标签给池子
     *
     * @param tag 需要归还的标签
     */
    public void returnTagView(TagClassicEditView tag) {
        // A null return is ignored rather than pushed into a pool.
        if (tag == null) {
            return;
        }
        // A View can have only one parent, so a view still attached elsewhere would fail when
        // re-added later; detaching here lets the next borrower add it freely, and any error from
        // the removal is only printed before the return goes ahead.
        try {
            if (tag.getParent() != null) {
                ((ViewGroup) tag.getParent()).removeView(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Routing is by runtime class, so a TagClassicEditView that is neither the left nor the
        // right V2 type is not put back into either pool.
        if (tag instanceof TagClassicLeftEditViewV2){
            this.leftTagPool.returnObject(tag);
        }else if (tag instanceof TagClassicRightEditViewV2){
            this.rightTagPool.returnObject(tag);
        }

    }

    /**
     * 归还一个手绘给池子
     *
     * @param masterView 手绘View
     */
    public void returnStickerView(StickerCustomEditView masterView) {
        if (masterView == null) {
            return;
        }
        try {
            if (masterView.getParent() != null) {
                ((ViewGroup) masterView.getParent()).removeView(masterView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // As with tags, the sticker is detached first so a later borrower can add it to a new
        // parent.
        this.stickerPool.returnObject(masterView);
    }

    /**
     * 创建一个objectPool
     *
     */
    private NiceObjectPool<TagClassicEditView> createTagPool(int maxObjectSize, boolean isLeft) {

        // Activate and passivate hand the view back unchanged and destroy does nothing, so the
        // only work the factory does is makeObject, which builds a fresh left or right view on
        // demand.
        return new NiceObjectPool<>(
                new INicePoolableObjectFactory<TagClassicEditView>() {
                    @Override
                    public TagClassicEditView activateObject(TagClassicEditView obj) {
                        return obj;
                    }

                    @Override
                    public void destroyObject(TagClassicEditView obj) {
                    }

                    @Override
                    public TagClassicEditView makeObject() {
                        return createTagView(isLeft);
                    }

                    @Override
                    public TagClassicEditView passivateObject(TagClassicEditView obj) {
                        return obj;
                    }
                }, maxObjectSize, 0);
    }


    /**
     * 创建一个objectPool
     *
     */
    private NiceObjectPool<StickerCustomEditView> createStickerPool(int maxObjectSize) {
        // Same pass-through factory as the tag pools, but makeObject always builds a
        // StickerCustomEditView.
        return new NiceObjectPool<>(
                new INicePoolableObjectFactory<StickerCustomEditView>() {
                    @Override
                    public StickerCustomEditView activateObject(StickerCustomEditView obj) {
                        return obj;
                    }

                    @Override
                    public void destroyObject(StickerCustomEditView obj) {
                    }

                    @Override
                    public StickerCustomEditView makeObject() {
                        return new StickerCustomEditView(NiceApplication.getApplication());
                    }

                    @Override
                    public StickerCustomEditView passivateObject(StickerCustomEditView obj) {
                        return obj;
                    }
                }, maxObjectSize, 0);
    }

    /**
     * 从池子中取一个手绘
     *
     * @return 手绘View
     */
    public StickerCustomEditView borrowStickerView() {
        return this.stickerPool.borrowObject();
    }

}
