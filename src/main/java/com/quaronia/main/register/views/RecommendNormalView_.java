package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.NormalItemClickListener;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Concrete row view. Build it with build() so inflation, view binding and thumbnail setup all run.
 */
public final class RecommendNormalView_
    extends RecommendNormalView
    implements ViewFinder, ViewChangedListener
{

    private boolean _alreadyInflated_ = false;

    private final ViewInjector viewNotifier = new ViewInjector();

    public RecommendNormalView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The static registration goes to this view's own notifier, and the previous notifier is
        // restored afterwards.
        ViewInjector previousNotifier = ViewInjector.replaceNotifier(viewNotifier);
        ViewInjector.registerListener(((ViewChangedListener) this));
        ViewInjector.replaceNotifier(previousNotifier);
    }

    public static RecommendNormalView build(Context context, AttributeSet attrs) {
        // attrs is ignored and null is passed to the constructor.
        RecommendNormalView_ instance = new RecommendNormalView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Inflates only once, even if onFinishInflate is called both by build() and by the
        // framework.
        if (!_alreadyInflated_) {
            _alreadyInflated_ = true;
            inflate(getContext(), 2130903759, this);
            viewNotifier.notifyViewChanged(((ViewFinder) this));
        }
        super.onFinishInflate();
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        nameView = ((NiceEmojiTextView) viewFinder.findViewById(2131624509));
        checkBox = ((CheckBox) viewFinder.findViewById(2131625019));
        thumbnailContainer = ((LinearLayout) viewFinder.findViewById(2131624550));
        avatar = ((AvatarView) viewFinder.findViewById(2131624200));
        descriptionView = ((NiceEmojiTextView) viewFinder.findViewById(2131624510));
        {
            View view = viewFinder.findViewById(2131624148);
            // The click target is optional. When it is missing, no click handler is attached.
            if (view!= null) {
                view.setOnClickListener(new NormalItemClickListener(this));
            }
        }
        // Must run after thumbnailContainer is bound, because initThumbnails sizes and fills it.
        initThumbnails();
    }

}
