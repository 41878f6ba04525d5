/*
 * Builds the row above by inflating sc_item_trender_show into itself and binding its children
 * through the AndroidAnnotations notifier. Each constructor registers this view on its own holder,
 * so onFinishInflate can inflate the layout once and then notify the holder, which calls
 * onViewChanged. onViewChanged looks up the text, cover, nested show and rank views, and attaches
 * tap listeners that are given this item. build() exists for rows created in code, where no
 * inflater would call onFinishInflate.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.CoverSelectListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.RankTapListener;
import unnamed.ShowSelectListener;
import unnamed.ShowTapListener;
import unnamed.UserTapListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrenderShowTopItem_ extends TrenderShowTopItem implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TrenderShowTopItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setupBinding();
    }

    public TrenderShowTopItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setupBinding();
    }

    public static TrenderShowTopItem build(Context context, AttributeSet attrs) {
        // The attrs argument is not used; the instance is always created with null attributes.
        TrenderShowTopItem_ instance = new TrenderShowTopItem_(context, null);
        // A view built in code gets no onFinishInflate from an inflater, so it is called here to
        // create and bind the children before returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation happen once, even if onFinishInflate is reached again, for
        // example by build() and later by the framework.
        if (!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.sc_item_trender_show, this);
            // Notifying the holder runs onViewChanged below, which fills the fields the parent
            // class reads in setData.
            this.holder.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void setupBinding() {
        // The notifier is global, so this view's holder is swapped in just long enough to register
        // this view, then the previous one is restored so that views being built elsewhere keep
        // their own registration.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each lookup returns null if the layout lacks that id; listeners are attached only to
        // views that were found.
        this.subTitle = (TextView) finder.internalFindViewById(R.id.sub_title);
        this.showItem = (TrenderShowItem) finder.internalFindViewById(R.id.show_view);
        this.rankIcon = (ImageView) finder.internalFindViewById(R.id.img_rank);
        this.title = (TextView) finder.internalFindViewById(R.id.title);
        this.cover = (SquareDraweeView) finder.internalFindViewById(R.id.cover);
        if (this.cover != null)  this.cover.setOnClickListener(new ShowTapListener(this));
        View viewAvatar = finder.internalFindViewById(R.id.avatar_container);
        if (viewAvatar != null)  viewAvatar.setOnClickListener(new UserTapListener(this));
        View viewShow = finder.internalFindViewById(R.id.view_show);
        if (viewShow != null)  viewShow.setOnClickListener(new ShowSelectListener(this));
        View viewRank = finder.internalFindViewById(R.id.view_rank);
        if (viewRank != null)  viewRank.setOnClickListener(new RankTapListener(this));
        View viewCover = finder.internalFindViewById(R.id.view_cover);
        if (viewCover != null)  viewCover.setOnClickListener(new CoverSelectListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's target type decides, and a mismatch fails with
        // ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }
}
