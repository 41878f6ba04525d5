/*
 * Feed row for a RecommendTpl2 item that shows an optional title and a remote image. setData shows
 * the title only when it is non-empty, loads the image from imageUrl, attaches this view's image
 * change listener and hands a Tpl2PostTask to MainThreadPoster. Static accessors expose the data,
 * the private position and the context to outside helpers. The view fields are bound by
 * FeedRecommendTpl2View_ after inflation.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.feed.data.RecommendTpl2;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.ImageChangeNotifier;
import unnamed.MainThreadPoster;
import unnamed.Tpl2ImageChangeListener;
import unnamed.Tpl2PostTask;

@EViewGroup
public class FeedRecommendTpl2View extends LinearLayout implements FeedItemView<RecommendTpl2>
{
    static {
        FeedRecommendTpl2View.class.getSimpleName();
    }

    /**
     * Weak, so this row does not keep its context reachable by itself.
     */
    public WeakReference<Context> contextRef;
    public RecommendTpl2 data;
    @ViewById
    protected TextView titleView;
    @ViewById
    public RemoteDraweeView imageView;
    private int position = 0;
    /**
     * Made once per view, and every bind attaches this same instance to the image view.
     */
    private ImageChangeNotifier.ImageChangeListener imageChangeListener = new Tpl2ImageChangeListener(this);

    public static WeakReference contextRefOf(FeedRecommendTpl2View view)
    {
        return view.contextRef;
    }

    public static RecommendTpl2 dataOf(FeedRecommendTpl2View view)
    {
        return view.data;
    }

    public static int positionOf(FeedRecommendTpl2View view)
    {
        return view.position;
    }

    public FeedRecommendTpl2View(Context context, android.util.AttributeSet attributeset)
    {
        super(context, attributeset);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void setData(RecommendTpl2 data)
    {
        // Exceptions during binding are caught and printed, and the steps after the failing one
        // are skipped.
        try {
            this.data = data;
            if (this.data != null)
            {
                // null and "" both hide the title.
                if (TextUtils.isEmpty(this.data.title)) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(this.data.title);
                }
                // A null imageUrl leaves the image view on whatever URI an earlier bind gave it.
                if (this.data.imageUrl != null) {
                    imageView.setUri(Uri.parse(this.data.imageUrl));
                }
                imageView.setOnImageChangeListener(imageChangeListener);
                // Queued once per non-null setData, after the title and image are set.
                MainThreadPoster.post(new Tpl2PostTask(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(FeedItemListener itemlistener)
    {
        new WeakReference<FeedItemListener>(itemlistener);
    }

    @Override
    public final int getPosition()
    {
        return position;
    }

    @Override
    public void setPosition(int i)
    {
        // Read back through positionOf as well as getPosition.
        position = i;
    }

}
