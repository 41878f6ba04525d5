package com.quaronia.main.shop.views.commentwithshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class CommentWithShowItemView_
    extends CommentWithShowItemView
    implements ViewFinder, ViewChangeListener
{

    private final ViewChangeNotifier viewChangedNotifier_ = new ViewChangeNotifier();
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

    /**
     * A view created in code never receives onFinishInflate, so the factories call it to inflate
     * the layout and bind the children.
     */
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

    /**
     * Registers with this instance's notifier, then restores whichever notifier was current
     * before.
     */
    private void init_() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        picView = ((SquareDraweeView) hasViews.findViewById2(R.id.iv_comment_pic));
        deleteView = ((ImageView) hasViews.findViewById2(R.id.iv_delete));
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second onFinishInflate call from inflating the layout again and
        // duplicating the children.
        if (!injected) {
            injected = true;
            // Inflating with this view as the root attaches the layout's children directly to it.
            inflate(getContext(), R.layout.view_comment_with_show_pic_item, this);
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T findViewById2(int id) {
        // The lookup searches this view's own subtree.
        return ((T) findViewById(id));
    }

}
