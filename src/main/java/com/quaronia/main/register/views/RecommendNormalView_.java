/*
 * Subclass that inflates the normal recommendation layout into itself once, binds the five view
 * fields by id and then builds the thumbnail slots. The constructor registers this view with its
 * own notifier; onFinishInflate, called by the framework or by build, inflates and then notifies,
 * which runs onViewChanged. The _alreadyInflated_ flag keeps a second onFinishInflate call from
 * inflating the layout again.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.NormalItemClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendNormalView_
    extends RecommendNormalView
    implements HasViews, OnViewChangedListener
{

    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RecommendNormalView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swapping in this view's notifier for the registration and restoring the previous one
        // keeps other views' bindings apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecommendNormalView build(Context context, AttributeSet attrs) {
        RecommendNormalView_ instance = new RecommendNormalView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.recommend_normal_view, this);
            viewNotifier.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        nameView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.name_view_3));
        checkBox = ((CheckBox) viewFinder.internalFindViewById(R.id.check_box));
        thumbnailContainer = ((LinearLayout) viewFinder.internalFindViewById(R.id.menu_layout));
        avatar = ((AvatarView) viewFinder.internalFindViewById(R.id.avatar));
        descriptionView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.description_view_2));
        {
            // The click target is looked up by id and skipped if the layout lacks it; clicks go to
            // a NormalItemClickListener given this view.
            View view = viewFinder.internalFindViewById(R.id.qq_button);
            if (view!= null) {
                view.setOnClickListener(new NormalItemClickListener(this));
            }
        }
        // initThumbnails needs thumbnailContainer, so it runs only after the fields above are
        // bound.
        initThumbnails();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
