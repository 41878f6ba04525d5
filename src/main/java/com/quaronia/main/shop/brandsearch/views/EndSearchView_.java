package com.quaronia.main.shop.brandsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.fdz;
import unnamed.fea;
import unnamed.feb;

public final class EndSearchView_
    extends EndSearchView
    implements fdz, fea
{

    private boolean inflated = false;
    private final feb pendingState = new feb();

    public EndSearchView_(Context context) {
        super(context);
        init_();
    }

    public EndSearchView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EndSearchView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A view built with new gets no inflation callback, so create calls onFinishInflate itself.
     */
    public static EndSearchView create(Context context) {
        EndSearchView_ view = new EndSearchView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflating view_end_search, so the children are never added twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_end_search, this);
            pendingState.a((fdz) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swap in pendingState, register this view, then restore the returned state; the restore
        // must come last.
        feb previousState = feb.a(pendingState);
        feb.a((fea) this);
        feb.a(previousState);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(fdz hasViews) {
        contentText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content));
    }
}
