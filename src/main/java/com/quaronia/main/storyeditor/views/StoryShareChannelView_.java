/*
 * Builds the share-channel row on top of StoryShareChannelView. The constructor registers this
 * instance with its own OnViewChangedNotifier. onFinishInflate inflates layout_story_social_share
 * into the view once and fires that notifier. onViewChanged then looks up the views, stores the
 * five icon views in the parent's fields and wires the click handlers. Each channel's icon and its
 * text label call the same parent handler, and initIcons runs last, after every field is assigned.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryShareChannelView_ extends StoryShareChannelView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so repeated calls neither inflate the layout twice nor
     * attach the listeners again; super.onFinishInflate still runs on every call.
     */
    private boolean alreadyInflated = false;
    /**
     * Per-instance notifier that holds only this view as listener, so notifyViewChanged reaches
     * onViewChanged of this instance alone.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public StoryShareChannelView_(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        initViewChangedNotifier();
    }

    /**
     * Factory for creating the view from code. A view built with its constructor does not get
     * onFinishInflate from the framework, so build calls it to inflate the layout and bind the
     * fields before returning.
     */
    public static StoryShareChannelView build(Context context, AttributeSet attrs) {
        
        StoryShareChannelView_ view = new StoryShareChannelView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        
        if (!alreadyInflated) {
            
            alreadyInflated = true;
            inflate(getContext(), R.layout.layout_story_social_share, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier the library's current one, so the static
     * registerOnViewChangedListener call attaches this view to it. It then puts the previous
     * notifier back, leaving any enclosing object that is being built at the same time as it was.
     */
    private void initViewChangedNotifier() {
        
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
    }

    /**
     * Lets onViewChanged resolve ids through the HasViews interface; it searches this view's own
     * hierarchy, so children are found only after inflation.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        
        return findViewById(id);
    }

    /**
     * Runs once per instance, right after the layout is inflated. The label views are kept in
     * locals because only their click listeners are needed, while the icons go into the parent's
     * fields.
     */
    @Override
    public void onViewChanged(HasViews hasviews) {
        
        wechatMomentView = (RemoteDraweeView)hasviews.internalFindViewById(R.id.story_share_moments_icon);
        wechatContactsView = (RemoteDraweeView)hasviews.internalFindViewById(R.id.story_share_wechat_icon);
        qzoneView = (RemoteDraweeView)hasviews.internalFindViewById(R.id.story_share_qzone_icon);
        qqView = (RemoteDraweeView)hasviews.internalFindViewById(R.id.story_share_qq_icon);
        weiboView = (RemoteDraweeView)hasviews.internalFindViewById(R.id.story_share_weibo_icon);
        View view = hasviews.internalFindViewById(R.id.story_share_moments_text);
        View wechatText = hasviews.internalFindViewById(R.id.story_share_wechat_text);
        View qzoneText = hasviews.internalFindViewById(R.id.story_share_qzone_text);
        View qqText = hasviews.internalFindViewById(R.id.story_share_qq_text);
        View weiboText = hasviews.internalFindViewById(R.id.story_share_weibo_text);
        // A lookup returns null when the layout lacks that id; the check then skips that listener
        // instead of failing, and the channel cannot be tapped through that view.
        if (wechatMomentView != null) {
            
            wechatMomentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onWechatMomentClick();
                }
            });
        }
        // The first channel's label shares onWechatMomentClick with its icon, so a tap on
        // story_share_moments_icon or story_share_moments_text has the same effect; the other four
        // icon and label pairs follow the same pattern.
        if (view != null) {
            
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onWechatMomentClick();
                }
            });
        }
        if (wechatContactsView != null) {
            
            wechatContactsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onWechatContactsClick();
                }
            });
        }
        if (wechatText != null) {
            
            wechatText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onWechatContactsClick();
                }
            });
        }
        if (qzoneView != null) {
            
            qzoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onQzoneClick();
                }
            });
        }
        if (qzoneText != null) {
            
            qzoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onQzoneClick();
                }
            });
        }
        if (qqView != null) {
            
            qqView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onQqClick();
                }
            });
        }
        if (qqText != null) {
            
            qqText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onQqClick();
                }
            });
        }
        if (weiboView != null) {
            
            weiboView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onWeiboClick();
                }
            });
        }
        if (weiboText != null) {
            
            weiboText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryShareChannelView_.this.onWeiboClick();
                }
            });
        }
        // Called after all fields are assigned, so initIcons sees them set whenever the layout
        // contains the matching ids.
        initIcons();
    }
}
