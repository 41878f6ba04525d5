/*
 * Subclass of CommentWithShowItemView that inflates its own layout and binds its two child views.
 * Each constructor registers the view with a private OnViewChangedNotifier. The static build
 * methods construct the view and call onFinishInflate, which inflates the layout into this view
 * and notifies, so onViewChanged finds the picture and delete views. Views created from XML reach
 * onFinishInflate through normal inflation instead.
 */
package com.quaronia.main.shop.views.commentwithshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CommentWithShowItemView_
    extends CommentWithShowItemView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards onFinishInflate so the layout is inflated and the views are looked up only on the
     * first call.
     */
    private boolean injected = false;

    public CommentWithShowItemView_(Context context) {
        super(context);
        init_();
    }

    public CommentWithShowItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CommentWithShowItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static CommentWithShowItemView build(Context context) {
        CommentWithShowItemView_ instance = new CommentWithShowItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentWithShowItemView buildWithAttrs(Context context, AttributeSet attrs) {
        CommentWithShowItemView_ instance = new CommentWithShowItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentWithShowItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        CommentWithShowItemView_ instance = new CommentWithShowItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The current notifier is swapped for this view's own only while registering, then
        // restored, so the registration does not land on a notifier that another view is using.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        picView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.iv_comment_pic));
        deleteView = ((ImageView) hasViews.internalFindViewById(R.id.iv_delete));
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Passing this as the root adds the layout's views as children of this RelativeLayout.
            inflate(getContext(), R.layout.view_comment_with_show_pic_item, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent hook runs on every call, even when injection has already been done.
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
