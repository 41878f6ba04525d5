/*
 * Subclass that inflates search_result_normal_item_view into itself and binds the five view
 * fields. It wires the follow button to onBtnFollowClick and then installs the mark image
 * listener. Constructors register the view with a private notifier, and onFinishInflate inflates
 * once and fires it. The create factories call onFinishInflate for views built in code.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class SearchResultItemView_ extends SearchResultItemView implements HasViews, OnViewChangedListener {
    private boolean injected = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SearchResultItemView_(Context context) {
        super(context);
        initInjection();
    }

    public static SearchResultItemView create(Context context) {
        SearchResultItemView_ view = new SearchResultItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SearchResultItemView createWithAttrs(Context context, AttributeSet attrs) {
        SearchResultItemView_ view = new SearchResultItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SearchResultItemView createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        SearchResultItemView_ view = new SearchResultItemView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        // The temporary swap registers this view on its own notifier only, then restores the
        // previous one.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.nameText = viewFinder.internalFindViewById(R.id.name_text);
        this.markImage = viewFinder.internalFindViewById(R.id.mark_img_drawee);
        this.descText = viewFinder.internalFindViewById(R.id.desc_text);
        this.followButton = viewFinder.internalFindViewById(R.id.btn_follow);
        this.avatarView = viewFinder.internalFindViewById(R.id.avatar_view);
        // The click is wired only when the layout contains the follow button.
        if (this.followButton != null)
            this.followButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    SearchResultItemView_.this.onBtnFollowClick();
                }
            });
        // setupImageListener must run after binding, because it uses markImage.
        setupImageListener();
    }

    @Override
    public void onFinishInflate() {
        // injected prevents a second inflate when both a factory and the framework call
        // onFinishInflate.
        if (!this.injected) {
            this.injected = true;
            View.inflate(getContext(), R.layout.search_result_normal_item_view, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjection();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }
}
