/*
 * NoOwnDataView subclass that inflates view_no_own_data and binds its icon, tip and button. The
 * constructors register the view with its own notifier. The first onFinishInflate inflates and
 * fires the notifier, and onViewChanged finds the three children, wires the button click to
 * onFindClick, and runs setupViews. create() does this for views built in code.
 */
package com.quaronia.main.shop.own.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NoOwnDataView_
        extends NoOwnDataView
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated and listeners are attached at most once.
     */
    private boolean hasInjected = false;
    private final OnViewChangedNotifier injectionHelper_ = new OnViewChangedNotifier();

    public NoOwnDataView_(Context context) {
        super(context);
        initInjection();
    }

    public NoOwnDataView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public NoOwnDataView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    /**
     * Calls onFinishInflate by hand so the returned view already has its children bound.
     */
    public static NoOwnDataView create(Context context) {
        NoOwnDataView_ view_ = new NoOwnDataView_(context);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and binds; later calls reach only the parent.
        if (!hasInjected) {
            hasInjected = true;
            // Inflates into this view, so iv_icon, tv_tip and btn_find become reachable by
            // findViewById.
            inflate(getContext(), R.layout.view_no_own_data, this);
            injectionHelper_.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Makes this view's notifier current just for the registration, then restores the previous
        // one.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(injectionHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are set before setupViews, so bindData can use all three children.
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        tipText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tip));
        findButton = ((Button) hasViews.internalFindViewById(R.id.btn_find));
        // A layout without btn_find leaves findButton null and attaches no click handler.
        if (findButton != null) {
            findButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards the click to onFindClick, which posts FindGoodsEvent.
                    NoOwnDataView_.this.onFindClick();
                }

            });
        }
        setupViews();
    }

}
