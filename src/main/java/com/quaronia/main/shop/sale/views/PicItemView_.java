/*
 * Subclass that inflates item_defect_pic into the view and fills the view fields of PicItemView.
 * Each constructor registers this view with its own OnViewChangedNotifier. onFinishInflate
 * inflates the layout once, then the notifier calls onViewChanged, which looks up each child by
 * id. The build factories call onFinishInflate at once, so a view made in code has its children
 * before bind.
 */
package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PicItemView_
        extends PicItemView
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PicItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public static PicItemView build(Context context) {
        PicItemView_ instance = new PicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier so the registration attaches to it, then restores the previous
     * one so other views under construction are not affected.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Only assigns the views. PicItemView declares no after-views method, so nothing else runs
        // here.
        this.pic = ((SquareDraweeView) view.internalFindViewById(R.id.img));
        this.addButton = ((ImageView) view.internalFindViewById(R.id.iv_add));
        this.deleteButton = ((ImageView) view.internalFindViewById(R.id.iv_delete));
        this.descText = ((TextView) view.internalFindViewById(R.id.text));
        this.videoIcon = ((ImageView) view.internalFindViewById(R.id.iv_video));
        this.failedLayout = ((LinearLayout) view.internalFindViewById(R.id.ll_failed));
        this.progressLayout = ((LinearLayout) view.internalFindViewById(R.id.ll_progress));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // With this view as root, the layout's children are added here, which is why the
            // lookups search this view's own tree.
            View.inflate(getContext(), R.layout.item_defect_pic, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static PicItemView build(Context context, AttributeSet attrs) {
        PicItemView_ instance = new PicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public PicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static PicItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        PicItemView_ instance = new PicItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public PicItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own tree, where the layout was inflated.
        return findViewById(id);
    }

}
