/*
 * Subclass of RecommendUserV4ItemView that inflates the view_recommend_v4_item_view layout into
 * itself and then fills the parent's view fields by id. The constructor registers this object on
 * its own private notifier. onFinishInflate inflates the layout once and fires that notifier. That
 * calls onViewChanged, which looks up each id through internalFindViewById and routes clicks on
 * the main view to onItemClick. The fields stay unset until onFinishInflate has run, so create
 * instances with build or through layout inflation before using them.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendUserV4ItemView_
    extends RecommendUserV4ItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated only once, even when onFinishInflate runs both from build
     * and from the framework.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RecommendUserV4ItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public static RecommendUserV4ItemView build(Context context, AttributeSet attrs) {
        RecommendUserV4ItemView_ instance = new RecommendUserV4ItemView_(context, attrs);
        // A view built in code is not inflated from XML, so the framework never calls
        // onFinishInflate; it is called here by hand.
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // replaceNotifier makes viewNotifier the current notifier and returns the previous one, so
        // the registration below lands on this view's own notifier. Putting the previous one back
        // leaves any outer registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_recommend_v4_item_view, this);
            // Runs only after inflate has added the children, so the lookups in onViewChanged can
            // find them.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.checkBox = view.internalFindViewById(R.id.checkbox_follow);
        this.avatarView = view.internalFindViewById(R.id.avatar);
        this.nameView = view.internalFindViewById(R.id.nice_name);
        this.privateIcon = view.internalFindViewById(R.id.private_accout_icon);
        this.relationView = view.internalFindViewById(R.id.relation_name);
        this.thumbnailContainer = view.internalFindViewById(R.id.showThumbnailFourView);
        this.picView1 = view.internalFindViewById(R.id.img_pic1);
        this.picView2 = view.internalFindViewById(R.id.img_pic2);
        this.picView3 = view.internalFindViewById(R.id.img_pic3);
        this.picView4 = view.internalFindViewById(R.id.img_pic4);
        this.videoIcon1 = view.internalFindViewById(R.id.short_video_icon1);
        this.videoIcon2 = view.internalFindViewById(R.id.short_video_icon2);
        this.videoIcon3 = view.internalFindViewById(R.id.short_video_icon3);
        this.videoIcon4 = view.internalFindViewById(R.id.short_video_icon4);
        // An id that is missing from the layout gives null, so the click listener is attached only
        // when a view with id main exists.
        View view_main = view.internalFindViewById(R.id.main);
        if (view_main!= null) {
            view_main.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }

            });
        }
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the receiving field expects; a layout view of another type
        // fails with ClassCastException at the assignment.
        return (T) findViewById(id);
    }

}
