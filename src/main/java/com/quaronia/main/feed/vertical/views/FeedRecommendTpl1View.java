/*
 * Feed row for a RecommendTpl1 item. setData shows or hides a header block (cover, title,
 * subtitle, action text), a tips badge, a more button and a thumbnail strip, depending on which
 * parts of the item are present, and then hands a Tpl1PostTask to MainThreadPoster. The static
 * dataOf, positionOf and contextRefOf methods give outside helper classes the bound item, the
 * private position and the context reference. View fields are bound by FeedRecommendTpl1View_
 * after inflation, so setData relies on that.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.feed.data.RecommendTpl1;
import com.quaronia.main.views.RecommendThumbnailView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.MainThreadPoster;
import unnamed.Tpl1ClickListener;
import unnamed.Tpl1PostTask;

@EViewGroup
public class FeedRecommendTpl1View extends LinearLayout implements FeedItemView<RecommendTpl1>
{

    public WeakReference<Context> contextRef;
    public RecommendTpl1 data;

    @ViewById
    protected SquareDraweeView coverView;

    @ViewById
    protected NiceEmojiTextView titleView;

    @ViewById
    protected NiceEmojiTextView subtitleView;
    @ViewById
    protected RecommendThumbnailView thumbnailView;
    @ViewById
    protected NiceEmojiTextView actionTextView;
    @ViewById
    protected TextView badgeView;

    @ViewById
    protected Button actionButton;
    @ViewById
    protected RelativeLayout container;
    private int position = 0;

    /**
     * Returns null before the first setData and after setData(null).
     */
    public static RecommendTpl1 dataOf(FeedRecommendTpl1View view)
    {
        return view.data;
    }

    /**
     * The only way outside this class to read the private position.
     */
    public static int positionOf(FeedRecommendTpl1View view)
    {
        return view.position;
    }

    public static WeakReference contextRefOf(FeedRecommendTpl1View view)
    {
        return view.contextRef;
    }

    public FeedRecommendTpl1View(Context context, android.util.AttributeSet attributeset)
    {
        super(context, attributeset);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void setData(RecommendTpl1 entity)
    {
        // Any exception is caught and printed, leaving a partly bound row instead of failing the
        // caller.
        try {
            data = entity;
            if (data != null)
            {
                // A null header hides the whole container and skips every header view. Those views
                // keep the values from an earlier bind while hidden.
                if (data.header == null) {
                    container.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                    // Only a null imageUrl maps to Uri.EMPTY. An empty string still goes through
                    // Uri.parse.
                    coverView.setUri(data.header.imageUrl == null ? Uri.EMPTY : Uri.parse(data.header.imageUrl));
                    titleView.setText(data.header.title);
                    subtitleView.setText(data.header.subtitle);
                    // TextUtils.isEmpty treats null and "" alike, so either one hides the action
                    // text.
                    if (TextUtils.isEmpty(data.header.actionText)) {
                        actionTextView.setVisibility(View.GONE);
                    } else {
                        actionTextView.setVisibility(View.VISIBLE);
                        actionTextView.setText(data.header.actionText);
                    }
                }
                if (TextUtils.isEmpty(data.tips)) {
                    badgeView.setVisibility(View.GONE);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setText(data.tips);
                }
                // The more block is tested for null only. A present block with null text still
                // shows the button.
                if (data.more == null) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(data.more.text);
                }
                // The strip reads position at this moment, so setPosition must come before
                // setData. For example, calling setPosition(3) after setData leaves the strip with
                // the previous position.
                if (data.pictures == null) {
                    thumbnailView.setVisibility(View.GONE);
                } else {
                    thumbnailView.setVisibility(View.VISIBLE);
                    thumbnailView.setData(data);
                    thumbnailView.setCurrentPosition(position);
                }
                // Set on every non-null bind, even when a null header has hidden the action text.
                actionTextView.setOnClickListener(new Tpl1ClickListener(this));
                // Runs once per setData with a non-null entity, after every view above has been
                // updated.
                MainThreadPoster.post(new Tpl1PostTask(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(FeedItemListener itemlistener)
    {
        new WeakReference(itemlistener);
    }

    @Override
    public final int getPosition()
    {
        return position;
    }

    @Override
    public void setPosition(int i)
    {
        // The new index reaches the thumbnail strip only at the next setData.
        position = i;
    }
}
