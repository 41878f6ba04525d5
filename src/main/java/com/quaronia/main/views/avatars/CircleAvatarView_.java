package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

public final class CircleAvatarView_
        extends CircleAvatarView
        implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;
    private final ViewChangeNotifier viewChangeHelper = new ViewChangeNotifier();

    public CircleAvatarView_(final Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener();
    }

    /**
     * create() calls onFinishInflate by hand because a view built in code gets no inflation
     * callback. Without it the child fields stay null.
     */
    public static CircleAvatarView create(Context context, AttributeSet attrs) {
        CircleAvatarView_ view = new CircleAvatarView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    /**
     * This view's notifier is made current only while registering, so the listener lands on
     * viewChangeHelper. The previous notifier is then restored so other views are not affected.
     */
    private void registerViewListener() {
        final ViewChangeNotifier tmp = ViewChangeNotifier.swapCurrent(viewChangeHelper);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(tmp);
    }

    @Override
    public void onViewChanged(final ViewFinder hasViews) {
        avatarImage = (SquareDraweeView) hasViews.findViewById2(R.id.img_avatar);
        verifiedBadge = (ImageView) hasViews.findViewById2(R.id.nice_n);
    }

    @Override
    public void onFinishInflate() {
        // Called both by create() and by the framework when the view comes from XML. The flag
        // makes the layout inflate and bind only once.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.avatar_circle_view, this);
            // Runs onViewChanged, which assigns avatarImage and verifiedBadge from the inflated
            // layout.
            viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int resId) {
        return findViewById(resId);
    }

}
