/*
 * Concrete subclass that does the view wiring declared by annotations on FeedLiveInfoView. Each
 * constructor registers the instance with its own OnViewChangedNotifier. onFinishInflate inflates
 * view_feed_live_info into the view once and fires that notifier. onViewChanged then fills the
 * child-view fields, attaches the cover click handler and calls initViews. The static build
 * methods construct an instance and call onFinishInflate themselves, so views created in code
 * reach the same state as views inflated from XML.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.view.ClassEventView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLiveInfoView_
    extends FeedLiveInfoView
    implements HasViews, OnViewChangedListener
{

    /**
     * onFinishInflate can be reached both from the build methods and from XML inflation; this flag
     * keeps the layout from being added twice.
     */
    private boolean hasInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FeedLiveInfoView_(Context context) {
        super(context);
        registerViewListener();
    }

    public FeedLiveInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    public FeedLiveInfoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener();
    }

    public FeedLiveInfoView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        registerViewListener();
    }

    /**
     * This instance's notifier is made the current one just long enough to register this listener.
     * The previous notifier is then restored, so code that relies on it is not affected.
     */
    private void registerViewListener() {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FeedLiveInfoView build(Context context) {
        FeedLiveInfoView_ instance = new FeedLiveInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static FeedLiveInfoView buildWithAttrs(Context context, AttributeSet attrs) {
        FeedLiveInfoView_ instance = new FeedLiveInfoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FeedLiveInfoView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        FeedLiveInfoView_ instance = new FeedLiveInfoView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static FeedLiveInfoView buildWithStyleRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        FeedLiveInfoView_ instance = new FeedLiveInfoView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the id is missing from the layout; the click listener below is
        // attached only when picView is found.
        picView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic));
        maskView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.mask));
        animImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_anim_1));
        iconLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.layout_icon_live));
        maskContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.mask_container));
        liveEventIcon = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.live_event_icon));
        classEventView = ((ClassEventView) hasViews.internalFindViewById(R.id.class_event));
        liveIcon = ((ImageView) hasViews.internalFindViewById(R.id.ic_live));
        fmEntranceStub = ((ViewStub) hasViews.internalFindViewById(R.id.viewstub_fm_entrance));
        {
            View view = picView;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        FeedLiveInfoView_.this.onLiveClick();
                    }

                }
                );
            }
        }
        // initViews runs last, so it sees every field bound.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            // Adds the layout's children with this view as their parent, before listeners are
            // notified.
            inflate(getContext(), R.layout.view_feed_live_info, this);
            notifier.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
