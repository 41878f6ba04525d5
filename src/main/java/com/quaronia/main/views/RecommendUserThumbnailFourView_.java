/*
 * Subclass that inflates the layout of RecommendUserThumbnailFourView and binds its fields.
 * Construction registers the view with a private notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, whose onViewChanged looks up seven child views by id, attaches a
 * click handler to each one found, and then calls setupPhotos.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.UserAvatarClick;
import unnamed.UserFollowClick;
import unnamed.UserNameClick;
import unnamed.UserPhotoFourClick;
import unnamed.UserPhotoOneClick;
import unnamed.UserPhotoThreeClick;
import unnamed.UserPhotoTwoClick;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserThumbnailFourView_ extends RecommendUserThumbnailFourView implements HasViews, OnViewChangedListener {
    /**
     * Set before inflating, so a second onFinishInflate skips both inflation and binding.
     */
    private boolean inflated;
    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    public RecommendUserThumbnailFourView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // register this view while its own injector is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Puts back whichever notifier was current, so this registration stays tied to this view's
        // own notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.recommend_user_thumbnail_four_view, this);
            // Binding must follow inflation, because the lookups search the children that were
            // just added.
            this.inflateHelper.notifyViewChanged(this);
        }
        // Runs after the fields are bound.
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.photoFour = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_four);
        this.photoTwo = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_two);
        this.photoOne = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_one);
        this.photoThree = (SquareDraweeView) viewFinder.internalFindViewById(R.id.photo_three);
        this.avatar = (SmallAvatar) viewFinder.internalFindViewById(R.id.avatar);
        this.nameView = (TextView) viewFinder.internalFindViewById(R.id.name_view);
        this.followButton = (Button) viewFinder.internalFindViewById(R.id.follow_button);
        // Lookups return null for ids that are absent from the layout, so each listener is
        // attached only when its view exists.
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new UserAvatarClick(this));
        }
        if (this.nameView != null) {
            this.nameView.setOnClickListener(new UserNameClick(this));
        }
        if (this.photoOne != null) {
            this.photoOne.setOnClickListener(new UserPhotoOneClick(this));
        }
        if (this.photoTwo != null) {
            this.photoTwo.setOnClickListener(new UserPhotoTwoClick(this));
        }
        if (this.photoThree != null) {
            this.photoThree.setOnClickListener(new UserPhotoThreeClick(this));
        }
        if (this.photoFour != null) {
            this.photoFour.setOnClickListener(new UserPhotoFourClick(this));
        }
        if (this.followButton != null) {
            this.followButton.setOnClickListener(new UserFollowClick(this));
        }
        // Called last, because it builds the photo list from the four photo fields, which must be
        // bound first.
        setupPhotos();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast resolved at the caller's assignment; a type mismatch fails there.
        return (T) findViewById(id);
    }
}
