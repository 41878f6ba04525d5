/*
 * Concrete SkuSearchView that inflates view_sku_search into itself and sets pictureView, nameView
 * and skuView. Each constructor registers this view with its own notifier. The first
 * onFinishInflate inflates, then notifies, and onViewChanged looks up the three children by id.
 * The create factories call onFinishInflate directly, because a view built in code would otherwise
 * never inflate its layout.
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

public final class SkuSearchView_
    extends SkuSearchView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation one-time, so that a second onFinishInflate, for example from XML inflation,
     * does not add duplicate children.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static SkuSearchView create(Context context) {
        SkuSearchView_ instance = new SkuSearchView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSearchView createWithAttributes(Context context, AttributeSet attrs) {
        SkuSearchView_ instance = new SkuSearchView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSearchView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuSearchView_ instance = new SkuSearchView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public SkuSearchView_(Context context) {
        super(context);
        init_();
    }

    public SkuSearchView_(Context context, AttributeSet attrs) {
        super(context , attrs);
        init_();
    }

    public SkuSearchView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context , attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Registers this listener on this view's own notifier by making it current for the moment,
        // then restores the previous notifier so outer registrations are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        // Any id missing from view_sku_search leaves its field null, which bindData's catch then
        // absorbs as a NullPointerException.
        pictureView = ((SquareDraweeView) container.internalFindViewById(R.id.sdv_pic));
        nameView = ((NiceEmojiTextView) container.internalFindViewById(R.id.tv_name));
        skuView = ((NiceEmojiTextView) container.internalFindViewById(R.id.tv_sku));
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies; super.onFinishInflate still runs every time.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_sku_search, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
