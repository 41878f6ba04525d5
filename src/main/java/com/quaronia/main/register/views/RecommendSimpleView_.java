/*
 * Subclass that inflates the simple recommendation layout into itself once, binds the check box,
 * avatar and both text fields by id, and routes clicks on the button to a
 * RecommendSimpleItemClickListener given this view. The constructor registers the view with its
 * own notifier, and onFinishInflate inflates and then notifies, which runs onViewChanged; unlike
 * the normal row, no extra setup follows binding.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.RecommendSimpleItemClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendSimpleView_
    extends RecommendSimpleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean _alreadyInflated_ = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RecommendSimpleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecommendSimpleView build(Context context, AttributeSet attrs) {
        // The attrs argument is ignored and null passed, then onFinishInflate is called directly
        // because a view made in code is not inflated from XML.
        RecommendSimpleView_ instance = new RecommendSimpleView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), R.layout.recommend_simple_view, this);
            // Notifying must follow inflate, since onViewChanged looks up views the layout has
            // just added.
            viewNotifier.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        checkBox = ((CheckBox) viewFinder.internalFindViewById(R.id.check_box));
        avatar = ((AvatarView) viewFinder.internalFindViewById(R.id.avatar));
        nameView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.name_view_8));
        descriptionView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.description_view_5));
        {
            View view = viewFinder.internalFindViewById(R.id.qq_button);
            if (view!= null) {
                view.setOnClickListener(new RecommendSimpleItemClickListener(this));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
