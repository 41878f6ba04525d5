/*
 * Feed row for a RecommendTpl3 item that shows an optional title and a remote image. setData takes
 * the title from fourthText and the image URI from secondText, attaches this view's image change
 * listener and hands a Tpl3PostTask to MainThreadPoster. Static accessors expose the data, the
 * private position and the context to outside helpers. The view fields are bound by
 * FeedRecommendTpl3View_ after inflation.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.feed.data.RecommendTpl3;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemListener;
import unnamed.FeedItemView;
import unnamed.ImageChangeNotifier;
import unnamed.MainThreadPoster;
import unnamed.Tpl3ImageChangeListener;
import unnamed.Tpl3PostTask;

@EViewGroup
public class FeedRecommendTpl3View extends LinearLayout implements FeedItemView<RecommendTpl3>
{
    static {
        FeedRecommendTpl3View.class.getSimpleName();
    }

    /**
     * Weak, so this row does not keep its context reachable by itself.
     */
    public WeakReference<Context> contextRef;
    public RecommendTpl3 data;

    @ViewById
    protected NiceEmojiTextView titleView;

    @ViewById
    public RemoteDraweeView imageView;
    private int position = 0;
    /**
     * One instance per view, reattached on every bind.
     */
    private ImageChangeNotifier.ImageChangeListener imageChangeListener = new Tpl3ImageChangeListener(this);

    public static WeakReference contextRefOf(FeedRecommendTpl3View view)
    {
        return view.contextRef;
    }

    public static RecommendTpl3 dataOf(FeedRecommendTpl3View view)
    {
        return view.data;
    }

    public static int positionOf(FeedRecommendTpl3View view)
    {
        return view.position;
    }

    public FeedRecommendTpl3View(Context context, android.util.AttributeSet attributeset)
    {
        super(context, attributeset);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public void setData(RecommendTpl3 data)
    {
        // Any exception is caught and printed, and the steps after the failing one are skipped.
        try {
            this.data = data;
            if (this.data != null)
            {
                // The title comes from fourthText, and null or "" hides it.
                if (TextUtils.isEmpty(this.data.fourthText)) {
                    this.titleView.setVisibility(View.GONE);
                } else {
                    this.titleView.setVisibility(View.VISIBLE);
                    this.titleView.setText(this.data.fourthText);
                }
                // Unlike the title, secondText has no emptiness check here. If parsing or setUri
                // throws, the catch skips the listener and task steps.
                this.imageView.setUri(Uri.parse(this.data.secondText));
                this.imageView.setOnImageChangeListener(imageChangeListener);
                // Queued once per non-null setData, after the image and listener are set.
                MainThreadPoster.post(new Tpl3PostTask(this));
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
