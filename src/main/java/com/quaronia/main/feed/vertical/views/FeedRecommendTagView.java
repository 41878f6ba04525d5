/*
 * Feed row for a RecommendTag item. It holds the bound entity, its list position and a weakly held
 * feed listener, and resets its cover, title, subtitle, action and thumbnail views when data is
 * set. The view fields are filled by FeedRecommendTagView_ after inflation, so setData and
 * onTagClick depend on that having happened first. Tapping the tag sends a Brand to the feed
 * listener's onBrandClick.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.feed.data.RecommendTag;
import com.quaronia.main.views.ShowThumbnailView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.TagActionClickListener;
import unnamed.TagItemListener;

@EViewGroup
public class FeedRecommendTagView extends LinearLayout implements FeedItemView<RecommendTag>
{
    /**
     * Held weakly, so this row does not keep the context or the listener reachable on its own.
     */
    public WeakReference<Context> contextRef;
    @ViewById
    protected SquareDraweeView coverView;
    private RecommendTag data;
    /**
     * A single instance per view, handed again to the thumbnail strip on each setData.
     */
    private TagItemListener itemListener = new TagItemListener(this);
    @ViewById
    protected NiceEmojiTextView titleView;
    @ViewById
    protected NiceEmojiTextView subtitleView;
    @ViewById
    protected ShowThumbnailView thumbnailView;
    @ViewById
    protected NiceEmojiTextView actionView;
    public WeakReference<FeedItemListener> listener;
    private int position = 0;

    public FeedRecommendTagView(Context context, android.util.AttributeSet attributeset)
    {
        super(context, attributeset);
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * 数据绑定
     * @param entity RecommendTag
     */
    @Override
    public void setData(RecommendTag entity){
        // Any exception while binding is caught and printed instead of reaching the caller. The
        // steps after the failing one are skipped.
        try {
            this.data = entity;
            // A null entity is still stored, but the child views are left as they were.
            if (this.data != null)
            {
                coverView.setUri(Uri.parse(null));

                titleView.setText(null);
                subtitleView.setText(null);
                actionView.setText(null);

                thumbnailView.setData(null);
                thumbnailView.setListener(this.itemListener);

                // A new action listener is created on every bind and replaces the previous one.
                actionView.setOnClickListener(new TagActionClickListener(this));
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(FeedItemListener itemlistener)
    {
        // Only a weak reference is kept. The caller must hold the listener strongly for clicks to
        // reach it.
        listener = new WeakReference<FeedItemListener>(itemlistener);
    }

    @Override
    public final int getPosition()
    {
        return this.position;
    }

    @Override
    public void setPosition(int i)
    {
        position = i;
    }

    @Click
    public final void onTagClick()
    {
        try {
            Brand brand = new Brand();

            // The Brand sent out has id 0 and a null pic and name. None of its values come from
            // data.
            brand.id = 0L;
            brand.pic = null;
            brand.name = null;

            // If setListener was never called or its listener was collected, this line throws, and
            // the catch below prints the exception.
            this.listener.get().onBrandClick(brand);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
}
