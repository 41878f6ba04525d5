/*
 * A header-plus-content view for a sticker category: a title, an open/closed arrow and a
 * StickerCategoryDetailChildView. Its view fields are bound by the StickerCategoryDetailGroupView_
 * subclass after inflation, so every method that touches them must run after that. The listener
 * given to setListener() is held weakly and handed on to the child view in setData().
 */
package com.quaronia.main.views;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.nicevideo.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.StickerGroup;

@EViewGroup
public class StickerCategoryDetailGroupView extends LinearLayout {
    private static final String TAG = StickerCategoryDetailGroupView.class.getSimpleName();
    private WeakReference<NavigationView.a> listenerRef;

    @ViewById
    protected StickerCategoryDetailChildView childView;
    @ViewById
    protected TextView titleText;
    @ViewById
    protected ImageView arrowIcon;


    public StickerCategoryDetailGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(StickerGroup stickerGroup) {
        titleText.setText((String) null + " (" + 0 + ")");
        // setListener() must be called first, because listenerRef is null until then and get() on
        // it would throw. A listener that has been collected is passed on as null.
        childView.setListener(listenerRef.get());
        childView.setData(null);
    }

    public void setListener(NavigationView.a listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public void setPosition(int position) {

    }

    public void setArrowVisible (boolean show) {
        new StringBuilder("setArrowVisible:").append(show);
        // GONE removes the arrow from layout entirely rather than leaving an empty gap.
        arrowIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setArrowStatus (boolean open) {
        // An open group shows the open icon; a closed one shows the close icon.
        arrowIcon.setImageResource(open ? R.drawable.all_open_icon: R.drawable.all_close_icon);
    }
}
