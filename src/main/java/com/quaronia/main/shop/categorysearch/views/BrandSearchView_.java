/*
 * Concrete BrandSearchView that inflates view_brand_search into itself and fills pictureView and
 * nameView. Each constructor registers this instance with its own notifier. The first
 * onFinishInflate inflates the layout, then notifies, which calls onViewChanged to look up the
 * children by id. The static create methods call onFinishInflate themselves, because a view built
 * in code does not get that call from a layout inflater.
 */
package com.quaronia.main.shop.categorysearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandSearchView_
    extends BrandSearchView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so the children are added once, even if onFinishInflate runs both from a
     * create method and from an XML inflater.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static BrandSearchView create(Context context) {
        BrandSearchView_ instance = new BrandSearchView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static BrandSearchView createWithAttributes(Context context, AttributeSet attrs) {
        BrandSearchView_ instance = new BrandSearchView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BrandSearchView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        BrandSearchView_ instance = new BrandSearchView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public BrandSearchView_(Context context) {
        super(context);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs) {
        super(context , attrs);
        init_();
    }

    public BrandSearchView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context , attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Swaps this view's notifier in, so that the static register call attaches the listener to
        // it. It then restores the previous notifier so that any enclosing component keeps its
        // own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        // Each lookup gives null if the id is absent from the inflated layout, and the field then
        // stays null.
        pictureView = ((SquareDraweeView) container.internalFindViewById(R.id.sdv_pic));
        nameView = ((NiceEmojiTextView) container.internalFindViewById(R.id.tv_name));
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflation so the children are not duplicated, but super.onFinishInflate
        // still runs every time.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_brand_search, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
