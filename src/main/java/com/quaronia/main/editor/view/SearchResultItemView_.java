/*
 * Supplies the layout for SearchResultItemView and binds its four view fields. Each constructor
 * registers the instance with its own notifier. onFinishInflate adds the row layout's children
 * once, then fires that notifier, which calls onViewChanged to look up the views by id and assign
 * the parent's fields. build creates an instance in code and calls onFinishInflate itself, so the
 * caller gets a row ready for setData; a view inflated from XML reaches the same point when the
 * framework calls onFinishInflate.
 */
package com.quaronia.main.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultItemView_
        extends SearchResultItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against adding the layout's children and rebinding a second time if onFinishInflate
     * runs more than once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier componentManager = new OnViewChangedNotifier();


    public SearchResultItemView_(Context context) {
        super(context);
        setupManager();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupManager();
    }

    public SearchResultItemView_(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        setupManager();
    }


    /**
     * Creates a new SearchResultItemView_ with its layout inflated.
     *
     * @return SearchResultItemView_ instance.
     */
    public static SearchResultItemView build(Context context) {
        SearchResultItemView_ instance = new SearchResultItemView_(context);
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Passing this as root attaches the inflated children directly to this LinearLayout.
            inflate(getContext(), R.layout.search_result_item_view, this);
            // Must come after inflation, because onViewChanged finds the child views by id and
            // would get null before they exist.
            componentManager.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener while its own notifier is the current one
    private void setupManager() {
        OnViewChangedNotifier previousComponentManager = OnViewChangedNotifier.replaceNotifier(componentManager);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Putting the previous notifier back leaves later registrations made elsewhere going where
        // they went before this constructor ran.
        OnViewChangedNotifier.replaceNotifier(previousComponentManager);
    }


    @Override
    public final void onViewChanged(HasViews finder) {
        // findViewById returns null for an id the layout lacks; setData guards only nameText
        // against that.
        this.iconView = ((ImageView) finder.internalFindViewById(R.id.icon_view));
        this.infoText = ((TextView) finder.internalFindViewById(R.id.info_text));
        this.nameText = ((NiceEmojiTextView) finder.internalFindViewById(R.id.name_text));
        this.shimmerStub = ((ViewStub) finder.internalFindViewById(R.id.shimmer_stub));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong class surfaces as a ClassCastException at
        // the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
