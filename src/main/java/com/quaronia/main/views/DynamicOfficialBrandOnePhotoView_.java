/*
 * Subclass that gives DynamicOfficialBrandOnePhotoView its views: it inflates the layout into
 * itself and wires the annotated fields and clicks. The constructor registers this view on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * calls onViewChanged. onViewChanged looks up each child view, attaches the click listeners and
 * then calls setupLayout. Use create so all of this has happened before the view is returned.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicOfficialBrandOnePhotoView_ extends DynamicOfficialBrandOnePhotoView implements HasViews, OnViewChangedListener
{

    /**
     * Makes inflation and view lookup happen only on the first onFinishInflate call; later calls
     * go straight to super.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * The constructor alone leaves every child field null. create calls onFinishInflate so the
     * returned view is already inflated and bound.
     */
    public static DynamicOfficialBrandOnePhotoView create(final Context context) {
        final DynamicOfficialBrandOnePhotoView_ view = new DynamicOfficialBrandOnePhotoView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * You should use {@link DynamicOfficialBrandOnePhotoView_#create(android.content.Context)}
     */
    public DynamicOfficialBrandOnePhotoView_(final Context context) {
        super(context);
        init();
    }

    private void init() {
        // registerOnViewChangedListener registers on whichever notifier is current. The current
        // one is swapped for this view's own, then restored, so the registration cannot leak into
        // another view being built.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Lookups return null when the layout lacks an id, which is why the listener setup below
        // checks for null first.
        avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        descView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_desc);
        timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        photoView = (SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_official_brand_photo);
        shortVideoIcon = (ImageView) hasViews.internalFindViewById(R.id.short_video_icon);
        brandIcon = (ImageView) hasViews.internalFindViewById(R.id.img_official_recommend_brand);
        if(avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    DynamicOfficialBrandOnePhotoView_.this.onAvatarClick();
                }
            }
            );
        }
        if(photoView != null) {
            photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    DynamicOfficialBrandOnePhotoView_.this.onPhotoClick();
                }
            }
            );
        }
        // Runs only after all fields are assigned, so the inherited setupLayout can use them.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_dynamic_official_brand_one_photo, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, including repeats that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own subtree, into which the layout was inflated.
        return findViewById(id);
    }

}
