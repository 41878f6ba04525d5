package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates the layout and binds the fields of DynamicZanMultiPhotosView. Instances come from
 * create().
 */
public final class DynamicZanMultiPhotosView_ extends DynamicZanMultiPhotosView implements ViewFinder, ViewChangeListener
{

    private boolean inflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    public static DynamicZanMultiPhotosView create(final Context context) {
        final DynamicZanMultiPhotosView_ view = new DynamicZanMultiPhotosView_(context);
        // A view built in code does not get onFinishInflate from the framework, so create() calls
        // it to inflate and bind.
        view.onFinishInflate();
        return view;
    }

    /**
     * You should use {@link DynamicZanMultiPhotosView_#create(android.content.Context)}
     */
    public DynamicZanMultiPhotosView_(final Context context) {
        super(context);
        init();
    }

    private void init() {
        // This view's notifier is current only while registering, then the previous one is
        // restored for any enclosing construction.
        final ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(final ViewFinder hasViews) {
        // A field stays null if the layout lacks the id. Photo taps are wired in onDataBound, not
        // here.
        avatarView = (Avatar40View) hasViews.findViewById2(R.id.avatar);
        descView = (NiceEmojiTextView) hasViews.findViewById2(R.id.tv_desc);
        timeView = (TextView) hasViews.findViewById2(R.id.tv_time);
        photoLayout = (PhotoLayoutV2) hasViews.findViewById2(R.id.photo_layout);
        if(avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    DynamicZanMultiPhotosView_.this.onAvatarClick();
                }
            }
            );
        }
        // setupLayout runs only after every field is bound.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag stops a second inflation if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_dynamic_zan_multi_photo, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

}
