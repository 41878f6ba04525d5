/*
 * Turns a brand-user recommendation item into a ready view by inflating
 * view_recommend_brand_user_item_view into itself and storing its child views in the fields
 * inherited from RecommendBrandUserItemView. The constructor registers this object as the listener
 * of its own private notifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which runs onViewChanged to look up each child by id and route follow-button clicks to
 * onFollowClick. The static build method does that inflation step itself for views created in
 * code.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.ShowThumbnailFourView;
import com.quaronia.main.views.avatars.Avatar28View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendBrandUserItemView_
    extends RecommendBrandUserItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * onFinishInflate can be reached more than once, from build and from XML inflation, and
     * without this flag each call would add another copy of the layout as children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Calling onFinishInflate here is what fills the children, because no layout inflater calls it
     * for a view made with new.
     */
    public static RecommendBrandUserItemView build(Context context, AttributeSet attrs) {
        RecommendBrandUserItemView_ instance = new RecommendBrandUserItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public RecommendBrandUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Makes this instance's notifier the current one only long enough to register this view on
        // it, then restores whatever was current before, so the registration lands on this view's
        // own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_recommend_brand_user_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is absent from the inflated layout; the casts assume the
        // layout declares these exact view types.
        followButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_follow));
        avatarView = ((Avatar28View) hasViews.internalFindViewById(R.id.avatar));
        nameView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.nice_name));
        privateIcon = ((ImageView) hasViews.internalFindViewById(R.id.private_accout_icon));
        relationView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.relation_name));
        showThumbnails = ((ShowThumbnailFourView) hasViews.internalFindViewById(R.id.showThumbnailFourView));
        picView1 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic1));
        picView2 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic2));
        picView3 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic3));
        picView4 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img_pic4));
        shortVideoContainer = ((ShowThumbnailFourView) hasViews.internalFindViewById(R.id.short_video_icon_container));
        shortVideoIcon1 = ((ImageView) hasViews.internalFindViewById(R.id.short_video_icon1));
        shortVideoIcon2 = ((ImageView) hasViews.internalFindViewById(R.id.short_video_icon2));
        shortVideoIcon3 = ((ImageView) hasViews.internalFindViewById(R.id.short_video_icon3));
        shortVideoIcon4 = ((ImageView) hasViews.internalFindViewById(R.id.short_video_icon4));
        {
            View view = followButton;
            // Skips wiring when the layout has no follow button, instead of failing on
            // setOnClickListener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        RecommendBrandUserItemView_.this.onFollowClick();
                    }

                }
                );
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
