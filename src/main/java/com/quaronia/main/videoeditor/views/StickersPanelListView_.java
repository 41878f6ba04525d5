/*
 * Inflates stickers_panel_view_layout into a StickersPanelListView and wires it up.
 * onFinishInflate inflates the layout once, then the notifier calls onViewChanged, which binds
 * recyclerView, routes the back button to onBackClick and finally calls initViews. build applies
 * the same setup to views created in code.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickersPanelListView_
extends StickersPanelListView
implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called more than
     * once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StickersPanelListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static StickersPanelListView build(Context context, AttributeSet attrs) {
        StickersPanelListView_ instance = new StickersPanelListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in briefly and the previous one is restored, which keeps this listener off any
        // outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.recyclerView = ((RecyclerView) view.internalFindViewById(R.id.stickers_pannel_rv));
        View view_btn_back = view.internalFindViewById(R.id.btn_back);
        if (view_btn_back!= null) {
            view_btn_back.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    StickersPanelListView_.this.onBackClick();
                }

            }
            );
        }
        // Runs only after recyclerView is bound, which setupRecyclerView needs.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.stickers_panel_view_layout, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked", "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T  internalFindViewById(int id) {
        return ((T) findViewById(id));
    }
}
